/*
 * Turns a mission call response into UI missions ordered by deadline, using the single stored user
 * record to pick out the current user's completion, photo, video and feedback. Each mission gets a
 * per-member status list, a translated time-left label and a subclass chosen by its type id. It is
 * then stored in the shared mission cache under its id. After a run that produced at least one
 * mission, invalidateCacheSubject emits true. Member photo URLs are looked up in the response's
 * own team list, so each completion's team and member must appear there or map throws.
 */
package com.galrebex.Technician_Companion_App.data.mapper

import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.daysBetween
import com.galrebex.Technician_Companion_App.data.cache.MissionCache
import com.galrebex.Technician_Companion_App.data.entities.MissionCallEntity
import com.galrebex.Technician_Companion_App.data.entities.MissionTeam
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.ui.missions.entities.FeedbackMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.FirstMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.MemberStatus
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission
import com.galrebex.Technician_Companion_App.ui.missions.entities.MissionType
import com.galrebex.Technician_Companion_App.ui.missions.entities.PhotoMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.QuizMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.ReadArticleMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.ShootVideoMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.VideoMission

import io.reactivex.subjects.PublishSubject
import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

/**
 * Both collaborators are injected: map writes into missionCache, which outlives the call, while
 * translator only supplies the time-left labels.
 */
class MissionMapper @Inject constructor(
        private val missionCache: MissionCache, private val translator: Translator) {

    /**
     * Hot stream with no replay: only observers already subscribed when map finishes receive the
     * true sent after a non-empty mapping.
     */
    val invalidateCacheSubject : PublishSubject<Boolean> =  PublishSubject.create<Boolean>()

    /**
     * Builds one Mission per entry of missionCallEntity.missions and returns them in deadline
     * order; an empty input returns an empty list and leaves the cache and the subject untouched.
     */
    fun map(missionCallEntity: MissionCallEntity): List<Mission> {

        val missions = mutableListOf<Mission>()

        // use closes the Realm right after the query, so the record is copied out to stay readable
        // afterwards; the first UserData row is treated as the current user.
        val realm = Realm.getDefaultInstance()
        val userDataEntity = realm.use { it.copyFromRealm(it.where(UserData::class.java).findFirst()) }

        val sdf = SimpleDateFormat("dd MMMM HH:mm", Locale(userDataEntity.locale!!))


        sdf.timeZone = TimeZone.getTimeZone(userDataEntity.timezone)


        // sortedBy places missions with a null deadline first, then ascending deadlines; cache
        // writes and the returned list both follow this order.
        missionCallEntity.missions.sortedBy { it.deadlineDate }.forEach {

            var teamStatus: MutableList<MemberStatus> = mutableListOf()
            // Throws when the completion has no team id, which both branches below need to find
            // the team.
            val teamId : Int = it.completion.teamId!!
            var userCompleted: Boolean = false
            var photoMissionUrl: String? = null
            var videoMissionUri: String? = null
            var textInput: String? = null


            // A team mission gets a single status entry, the current user's photo paired with the
            // team's completion, and the user's fields come straight from that team completion.
            if (it.participantType == "TEAM") {
                // first throws if the team is missing from missionCallEntity.teams, and
                // getPhotoUrlFromTeam throws if the current user is not among its members.
                teamStatus.add(MemberStatus(getPhotoUrlFromTeam(userDataEntity.id,missionCallEntity.teams.first { it.id == teamId!! }), it.completion.completed))
                userCompleted = it.completion.completed
                textInput = it.completion.feedback
                photoMissionUrl = if (it.completion.photo != null) it.completion.photo!!.url else null
                videoMissionUri = if (it.completion.video != null) it.completion.video!!.url else null
            } else {
                // Other missions get one status entry per member completion, in the given order;
                // with no member completions the list stays empty and userCompleted stays false.
                if (it.memberCompletions != null) {
                    it.memberCompletions.forEach { memberCompletion ->
                        teamStatus.add(MemberStatus(getPhotoUrlFromTeam(memberCompletion.competitorId,missionCallEntity.teams.first { it.id == teamId!! }), memberCompletion.completed))

                        // Only the current user's own completion feeds these fields; if the user
                        // appears twice, the last match sets completed and feedback, while photo
                        // and video keep an earlier value when the later entry has none.
                        if (memberCompletion.competitorId == userDataEntity.id) {

                            userCompleted = memberCompletion.completed
                            textInput = memberCompletion.feedback
                            photoMissionUrl = if (memberCompletion.photo != null) memberCompletion.photo!!.url else photoMissionUrl
                            videoMissionUri = if (memberCompletion.video != null) memberCompletion.video!!.url else videoMissionUri
                        }

                    }
                }
            }
            // Stays empty when the mission has no deadline, so it shows no time-left label.
            var deadlineDate : String = ""

            if (it.deadlineDate != null) {
                val dateNow = Date()
                val days = daysBetween(it.deadlineDate!!,dateNow)

                // Counts above one use the plural text with its first case-sensitive "days"
                // replaced by the count, e.g. days = 3 turns "days" into "3"; one, zero and
                // negative counts all get the singular text.
                deadlineDate = if (days > 1) {
                    translator.translate("/app/common/daysLeft").replaceFirst("days", "$days", false)
                }else{
                    translator.translate("/app/common/dayLeft")
                }
            }

            // The type id decides the subclass and its extra data: intro and video missions take
            // the video title and URL, photo and shoot-video missions the user's upload URL,
            // feedback missions the user's text and quiz missions the quiz. Every branch passes
            // the inverse of open, and unknown ids give a plain Mission.
            val mission: Mission = when (it.type!!.id) {
                // Unlike the other branches, this one requires roundIndex and title to be
                // non-null.
                MissionType.WATCH_INTRO -> FirstMission(
                   it.videoTitle!!,
                   it.video!!.url!!,
                    it.id,
                    it.roundIndex!!,
                    it.title!!,
                    it.text,
                    it.debriefTitle ?: "",
                    it.debriefText,
                    deadlineDate,
                    it.points,
                    it.completion.completed,
                    !it.open,
                    it.completion.completedDate,
                    teamStatus,
                    userCompleted)

                MissionType.WATCH_VIDEO -> VideoMission(
                     it.videoTitle!!,
                    it.video!!.url!!,
                    it.id!!,
                    it.roundIndex,
                    it.title,
                    it.text,
                    it.debriefTitle ?: "",
                    it.debriefText,
                    deadlineDate,
                    it.points,
                    it.completion.completed,
                    !it.open,
                    it.completion.completedDate,
                    teamStatus,
                    userCompleted)

                MissionType.TAKE_PHOTO, MissionType.ACCOUNT_PHOTO -> PhotoMission(
                    it.dataTitle ?: "",
                     it.dataText ?: "",
                    it.id!!,
                    it.roundIndex,
                    it.title,
                    it.text,
                    it.debriefTitle ?: "",
                    it.debriefText,
                    deadlineDate,
                    it.points,
                    it.completion.completed,
                    !it.open,
                    it.completion.completedDate,
                    teamStatus,
                    userCompleted,
                        photoMissionUrl)

                MissionType.SHOOT_VIDEO -> ShootVideoMission(
                         it.dataTitle ?: "",
                         it.dataText ?: "",
                        it.id!!,
                        it.roundIndex,
                        it.title,
                        it.text,
                        it.debriefTitle ?: "",
                        it.debriefText,
                        deadlineDate,
                        it.points,
                        it.completion.completed,
                        !it.open,
                        it.completion.completedDate,
                        teamStatus,
                        userCompleted,
                        videoMissionUri)

                MissionType.READ_ARTICLE -> ReadArticleMission(
                        it.dataTitle ?: "",
                        it.dataText ?: "",
                        it.image,
                        it.id!!,
                        it.roundIndex,
                        it.title,
                        it.text,
                        it.debriefTitle ?: "",
                        it.debriefText,
                        deadlineDate,
                        it.points,
                        it.completion.completed,
                        !it.open,
                        it.completion.completedDate,
                        teamStatus,
                        userCompleted)

                MissionType.SUBMIT_FEEDBACK -> FeedbackMission(
                    it.dataTitle ?: "",
                    it.dataText ?: "",
                    it.id!!,
                    it.roundIndex,
                    it.title,
                    it.text,
                    it.debriefTitle ?: "",
                    it.debriefText,
                    deadlineDate,
                    it.points,
                    it.completion.completed,
                    !it.open,
                    it.completion.completedDate,
                    teamStatus,
                    userCompleted,
                    textInput
                )

                MissionType.QUIZ -> QuizMission(
                    it.quiz!!,
                    it.dataTitle ?: "",
                    it.dataText ?: "",
                    it.id!!,
                    it.roundIndex,
                    it.title,
                    it.text,
                    it.debriefTitle ?: "",
                    it.debriefText,
                    deadlineDate,
                    it.points,
                    it.completion.completed,
                    !it.open,
                    it.completion.completedDate,
                    teamStatus,
                    userCompleted
                )
                else -> Mission(
                    it.id!!,
                    it.roundIndex,
                    it.title,
                    it.text,
                    it.debriefTitle ?: "",
                    it.debriefText,
                    deadlineDate,
                    it.points,
                    it.completion.completed,
                    !it.open,
                    it.completion.completedDate,
                    teamStatus,
                    userCompleted)
            }

            // A non-quiz mission that still carries a quiz gets it as a control question; QUIZ
            // missions already received it through their constructor.
            if(it.quiz != null  && it.type!!.id != MissionType.QUIZ){
                mission.controlQustion = it.quiz
            }

            // Replaces any earlier cached mission with the same id, including one mapped earlier
            // from this same response.
            missionCache.missions[it.id!!] = mission

            missions.add(mission)
        }

        if(missions.isNotEmpty()){
            invalidateCacheSubject.onNext(true)
        }
        return missions
    }

    /**
     * Returns the matching member's photo URL, or an empty string when the member has no photo or
     * the photo no URL; first throws NoSuchElementException when no member has memberId.
     */
    private fun getPhotoUrlFromTeam(memberId:Int, team:MissionTeam):String{
       return team.teamMembers.first { it.id == memberId }.photo?.url?: ""
    }
}
