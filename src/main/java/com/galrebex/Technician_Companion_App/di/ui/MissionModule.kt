/*
 * Builds mission fetching and finishing: each use case pairs the post-execution thread with the
 * MissionProvider, and each presenter wraps one use case. The scope annotation sits only on the
 * module class, so each provide method runs again whenever its type is requested.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.interactor.FinishMissionUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.GetMissionsUseCase
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider
import com.galrebex.Technician_Companion_App.ui.missions.FinishMissionPresenter
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionPresenter

import dagger.Module
import dagger.Provides

@Module
@ControllerScope
class MissionModule {
    @Provides
    fun providesMissionUseCase(
        postExecutionThread: PostExecutionThread,
        missionProvider: MissionProvider
    ):
            GetMissionsUseCase {
        return GetMissionsUseCase(postExecutionThread, missionProvider)
    }

    /**
     * Finishing takes the same MissionProvider binding as fetching, so both use cases act on one
     * provider object whenever that binding is scoped.
     */
    @Provides
    fun providesFinishMissionUseCase(
        postExecutionThread: PostExecutionThread,
        missionProvider: MissionProvider
    ): FinishMissionUseCase {
        return FinishMissionUseCase(postExecutionThread, missionProvider)
    }

    @Provides
    fun providesPresenter(
        getMissionsUseCase: GetMissionsUseCase
    ): MissionPresenter {
        return MissionPresenter(getMissionsUseCase)
    }

    @Provides
    fun providesFinishPresenter(
        finishMissionUseCase: FinishMissionUseCase
    ): FinishMissionPresenter {
        return FinishMissionPresenter(finishMissionUseCase)
    }
}
