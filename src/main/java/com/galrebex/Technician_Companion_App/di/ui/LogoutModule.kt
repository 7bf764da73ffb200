/*
 * Provides the logout chain used by MoreController: LogoutUseCase runs against the LoginProvider
 * with the post-execution thread, and LogoutPresenter wraps it.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.interactor.LogoutState
import com.galrebex.Technician_Companion_App.domain.interactor.LogoutUseCase
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider
import com.galrebex.Technician_Companion_App.ui.more.LogoutPresenter

import dagger.Module
import dagger.Provides

@Module
class LogoutModule {

    /**
     * The Void? parameter type means the use case takes no input; Void cannot be instantiated, so
     * callers can only pass null.
     */
    @Provides
    @ControllerScope
    fun providesLogoutUseCase(
        postExecutionThread: PostExecutionThread,
        logoutProvider: LoginProvider
    ):UseCase<LogoutState, Void?> {
        return LogoutUseCase(postExecutionThread, logoutProvider)
    }

    @Provides
    @ControllerScope
    fun providesPresenter(logoutUseCase: LogoutUseCase): LogoutPresenter {
        return LogoutPresenter(logoutUseCase)
    }
}
