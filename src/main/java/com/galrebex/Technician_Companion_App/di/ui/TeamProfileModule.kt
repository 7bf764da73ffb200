/*
 * Dagger bindings for the team profile screen. TeamProfilePresenter is built from a
 * GetUserTeamUseCase, which this module does not provide, so Dagger resolves it elsewhere in the
 * graph. The module's other method builds a GetTeamPhotoUseCase from PostExecutionThread and
 * PhotoProvider.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.interactor.GetTeamPhotoUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.GetUserTeamUseCase
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider
import com.galrebex.Technician_Companion_App.ui.team_profile.TeamProfilePresenter

import dagger.Module
import dagger.Provides

@ControllerScope
@Module
class TeamProfileModule{

    @Provides
    fun providesPresenter(getUserTeamUseCase: GetUserTeamUseCase):
            TeamProfilePresenter {
        return TeamProfilePresenter(getUserTeamUseCase)
    }

    @Provides
    fun providesUseCase(postExecutionThread: PostExecutionThread, photoProvider: PhotoProvider): GetTeamPhotoUseCase{
        return GetTeamPhotoUseCase(postExecutionThread, photoProvider)
    }

}
