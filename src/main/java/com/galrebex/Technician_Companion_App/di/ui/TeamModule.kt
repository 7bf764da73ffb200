/*
 * Dagger bindings for the team photo. GetTeamPhotoUseCase is built from the graph's
 * PostExecutionThread and PhotoProvider, then handed to TeamPresenter. Neither provider method is
 * scoped, so every injection gets a fresh presenter and use case.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.interactor.GetTeamPhotoUseCase
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider
import com.galrebex.Technician_Companion_App.ui.home.vista.TeamPresenter

import dagger.Module
import dagger.Provides

@ControllerScope
@Module
class TeamModule{

    @Provides
    fun providesPresenter(getTeamPhotoUseCase: GetTeamPhotoUseCase):
            TeamPresenter {
        return TeamPresenter(getTeamPhotoUseCase)
    }

    @Provides
    fun providesUseCase(postExecutionThread: PostExecutionThread, photoProvider: PhotoProvider): GetTeamPhotoUseCase{
        return GetTeamPhotoUseCase(postExecutionThread, photoProvider)
    }
}
