/*
 * Dagger bindings for the profile screens. GetUserUseCase is built from the graph's
 * PostExecutionThread and UserProvider, then passed into ProfilePresenter. The provider methods
 * carry no scope annotation, so Dagger calls them again for every injection request.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.interactor.GetUserUseCase
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider
import com.galrebex.Technician_Companion_App.ui.profile.ProfilePresenter

import dagger.Module
import dagger.Provides

@ControllerScope
@Module
class ProfileModule{

    @Provides
    fun providesPresenter(getUserUseCase: GetUserUseCase): ProfilePresenter {
        return ProfilePresenter(getUserUseCase)
    }

    @Provides
    fun providesUseCase(postExecutionThread: PostExecutionThread,
                        userProvider: UserProvider): GetUserUseCase {
        return GetUserUseCase(postExecutionThread, userProvider)
    }
}
