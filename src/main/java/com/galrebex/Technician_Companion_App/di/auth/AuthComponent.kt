/*
 * Declares the logged-in part of the graph, a subcomponent under AuthScope that
 * ApplicationComponent creates from an AuthModule holding the current session. Objects bound in
 * AuthScope, such as the session manager, are made once per AuthComponent instance and shared by
 * everything injected from it. Feature graphs for news, missions, teams, profiles, notifications,
 * rankings and logout hang below it through plus, so they reach both these auth bindings and the
 * application singletons. The inject methods fill controllers and activities that need
 * session-level objects but have no feature graph of their own.
 */
package com.galrebex.Technician_Companion_App.di.auth

import com.galrebex.Technician_Companion_App.data.repository.SessionManager
import com.galrebex.Technician_Companion_App.di.ui.EditProfileComponent
import com.galrebex.Technician_Companion_App.di.ui.EditProfileModule
import com.galrebex.Technician_Companion_App.di.ui.LogoutComponent
import com.galrebex.Technician_Companion_App.di.ui.LogoutModule
import com.galrebex.Technician_Companion_App.di.ui.MissionComponent
import com.galrebex.Technician_Companion_App.di.ui.MissionModule
import com.galrebex.Technician_Companion_App.di.ui.NewsComponent
import com.galrebex.Technician_Companion_App.di.ui.NewsModule
import com.galrebex.Technician_Companion_App.di.ui.NotificationComponent
import com.galrebex.Technician_Companion_App.di.ui.NotificationModule
import com.galrebex.Technician_Companion_App.di.ui.ProfileComponent
import com.galrebex.Technician_Companion_App.di.ui.ProfileModule
import com.galrebex.Technician_Companion_App.di.ui.RankingComponent
import com.galrebex.Technician_Companion_App.di.ui.RankingModule
import com.galrebex.Technician_Companion_App.di.ui.TeamComponent
import com.galrebex.Technician_Companion_App.di.ui.TeamModule
import com.galrebex.Technician_Companion_App.di.ui.TeamProfileComponent
import com.galrebex.Technician_Companion_App.di.ui.TeamProfileModule
import com.galrebex.Technician_Companion_App.ui.MissionAvatar
import com.galrebex.Technician_Companion_App.ui.NavigationController
import com.galrebex.Technician_Companion_App.ui.VideoPlayerActivity
import com.galrebex.Technician_Companion_App.ui.home.HomeController
import com.galrebex.Technician_Companion_App.ui.home.news.NewsDetailController
import com.galrebex.Technician_Companion_App.ui.missions.MissionBriefController
import com.galrebex.Technician_Companion_App.ui.missions.MissionNavController
import com.galrebex.Technician_Companion_App.ui.missions.MissionQuestionController
import com.galrebex.Technician_Companion_App.ui.missions.MissionSuccessController
import com.galrebex.Technician_Companion_App.ui.missions.available.QuizMissionController
import com.galrebex.Technician_Companion_App.ui.missions.available.ReadArticleMissionController
import com.galrebex.Technician_Companion_App.ui.missions.available.SubmitFeedbackMissionController
import com.galrebex.Technician_Companion_App.ui.missions.available.TakePhotoMissionController
import com.galrebex.Technician_Companion_App.ui.missions.available.VideoMissionActivity
import com.galrebex.Technician_Companion_App.ui.missions.collected.CollectedListController
import com.galrebex.Technician_Companion_App.ui.stats.RankingDetailsController

import dagger.Subcomponent

import io.reactivex.subjects.PublishSubject

/**
 * AuthScope ties each auth-scoped provider in AuthModule to one AuthComponent instance; a new
 * component, for example after signing in again, gets fresh instances instead of reusing the old
 * ones.
 */
@AuthScope
@Subcomponent(modules = [AuthModule::class])
interface AuthComponent {
    /**
     * Every child built here is a subcomponent of this instance, so it sees this session's scoped
     * objects and is only valid while this component is the current one.
     */
    operator fun plus(logoutModule: LogoutModule): LogoutComponent
    operator fun plus(newsModule: NewsModule): NewsComponent
    operator fun plus(missionsModule: MissionModule): MissionComponent
    operator fun plus(teamModule: TeamModule): TeamComponent
    operator fun plus(profileModule: ProfileModule) : ProfileComponent
    operator fun plus(notificationModule: NotificationModule): NotificationComponent
    operator fun plus(editProfileModule: EditProfileModule): EditProfileComponent
    operator fun plus(teamProfileModule: TeamProfileModule): TeamProfileComponent
    operator fun plus(teamRankingModule: RankingModule): RankingComponent

    /**
     * Exposes the scoped session manager so code holding only this component can obtain it without
     * field injection.
     */
    fun sessionManager(): SessionManager
    /**
     * Returns the same singleton subject ApplicationModule provides, reachable here because
     * subcomponents inherit their parent's bindings.
     */
    fun authenticationSubject(): PublishSubject<Boolean>

    /**
     * Each inject call fills the target's injectable members from this graph, so those fields stay
     * unset until the target calls it.
     */
    fun inject(navigationController: NavigationController)
    fun inject(playerActivity: VideoPlayerActivity)
    fun inject(homeController: HomeController)
    fun inject(readArticleMissionController: ReadArticleMissionController)
    fun inject(submitFeedbackMissionController: SubmitFeedbackMissionController)
    fun inject(takePhotoMissionController: TakePhotoMissionController)
    fun inject(quizMissionController: QuizMissionController)
    fun inject(videoMissionActivity: VideoMissionActivity)
    fun inject(collectedListController: CollectedListController)
    fun inject(newsDetailController: NewsDetailController)
    fun inject(missionAvatar: MissionAvatar)
    fun inject(rankingDetailsController: RankingDetailsController)
    fun inject(missionNavController: MissionNavController)
    fun inject(missionBriefController: MissionBriefController)
    fun inject(missionQuestionController: MissionQuestionController)
    fun inject(missionSuccessController: MissionSuccessController)
}
