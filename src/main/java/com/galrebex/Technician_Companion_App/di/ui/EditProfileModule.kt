/*
 * Wires profile editing: PostUserDataUseCase combines the user and photo providers with the
 * post-execution thread, and EditProfilePresenter wraps a use case. The scope sits on the module
 * class, but neither provide method is scoped, so Dagger calls these methods again for each
 * request.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.interactor.EditParams
import com.galrebex.Technician_Companion_App.domain.interactor.EditProfileState
import com.galrebex.Technician_Companion_App.domain.interactor.PostUserDataUseCase
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider
import com.galrebex.Technician_Companion_App.ui.profile.edit.EditProfilePresenter

import dagger.Module
import dagger.Provides

@Module
@ControllerScope
class EditProfileModule {
    @Provides
    fun providesPostUserDataUseCase(
        postExecutionThread: PostExecutionThread,
        userProvider: UserProvider,
        photoProvider: PhotoProvider
    ):
            UseCase<EditProfileState, EditParams> {
        return PostUserDataUseCase(postExecutionThread, userProvider, photoProvider)
    }

    /**
     * Dagger matches the exact requested type, so this parameter is filled by a
     * PostUserDataUseCase binding, not by the UseCase<EditProfileState, EditParams> binding above.
     */
    @Provides
    fun providesPresenter(postUserDataUseCase: PostUserDataUseCase): EditProfilePresenter {
        return EditProfilePresenter(postUserDataUseCase)
    }
}
