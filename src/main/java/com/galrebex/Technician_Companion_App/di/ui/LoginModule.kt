/*
 * Wires the login screen around a Country held by the module instance. The constructor takes an
 * argument, so Dagger cannot create this module itself, and whoever creates LoginComponent must
 * pass in a LoginModule. The login use case combines authentication, user, translation, mission
 * and push collaborators. The presenter combines three use cases with the country and
 * SharedPreferences.
 */
package com.galrebex.Technician_Companion_App.di.ui

import android.content.SharedPreferences

import com.galrebex.Technician_Companion_App.data.entities.Country
import com.galrebex.Technician_Companion_App.data.repository.MissionRepository
import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.interactor.GetCompetitionUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.LoginParams
import com.galrebex.Technician_Companion_App.domain.interactor.LoginUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.ResetPasswordUseCase
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider
import com.galrebex.Technician_Companion_App.ui.login.LoginPresenter
import com.galrebex.Technician_Companion_App.ui.login.LoginState

import dagger.Module
import dagger.Provides

@Module
class LoginModule(val country: Country) {

    /**
     * This method asks for the concrete MissionRepository rather than the MissionProvider
     * interface, so it resolves through a binding for that class, not through the MissionProvider
     * binding.
     */
    @Provides
    @ControllerScope
    fun providesLoginUseCase(
        postExecutionThread: PostExecutionThread,
        loginProvider: LoginProvider,
        userProvider: UserProvider,
        translationProvider: TranslationProvider,
        missionRepository: MissionRepository,
        pushProvider: PushProvider
    ): UseCase<LoginState, LoginParams> {
        return LoginUseCase(
            postExecutionThread, loginProvider, userProvider,
            translationProvider, missionRepository, pushProvider
        )
    }

    /**
     * Country is read from the module field rather than from the graph, so every presenter built
     * from one LoginModule gets the same country. The login use case is requested by its concrete
     * type, separately from the UseCase binding above.
     */
    @Provides
    @ControllerScope
    fun providesPresenter(
        competitionUseCase: GetCompetitionUseCase,
        loginUseCase: LoginUseCase,
        resetPasswordCase: ResetPasswordUseCase,
        sharedPreferences: SharedPreferences
    ): LoginPresenter {
        return LoginPresenter(
            competitionUseCase,
            loginUseCase,
            resetPasswordCase,
            country,
            sharedPreferences
        )
    }
}
