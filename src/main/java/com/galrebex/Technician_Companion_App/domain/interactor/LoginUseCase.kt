/*
 * Runs login as one observable of LoginState values: after logging in, it loads user data, fetches
 * translations for the user's language, subscribes to four push topics and loads all missions,
 * chaining each step with switchMap. Subscribers first get a fixed initial state. They then get a
 * state carrying the first unexpired FirstMission or, on any failure, a single state holding the
 * throwable, after which the stream completes.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider
import com.galrebex.Technician_Companion_App.ui.login.LoginState
import com.galrebex.Technician_Companion_App.ui.missions.entities.FirstMission

import io.reactivex.Observable

import javax.inject.Inject

class LoginUseCase @Inject constructor(
        postExecutionThread: PostExecutionThread,
        private val provider: LoginProvider,
        private val userProvider: UserProvider,
        private val translationProvider: TranslationProvider,
        private val missionProvider: MissionProvider,
        private val pushProvider: PushProvider) : UseCase<LoginState, LoginParams>(postExecutionThread) {

    override fun buildUseCaseObservable(params: LoginParams?): Observable<LoginState> {
        if (params == null) {
            // Without params nothing is emitted, not even the initial state.
            return Observable.empty()
        }

        // switchMap drops an earlier inner request if the step before it emits again, so only the
        // latest result drives the rest of the chain.
        return provider.loginUser(params.market.textId, params.district.id, params.password, params.username)
                .switchMap { userProvider.getUserData(true, false, null) }
                .switchMap { translationProvider.getTranslationForLanguage(it.language.isoCode) }
                .switchMap { pushProvider.subscribeToPushNotifications(listOf("ranking", "news", "missions", "rounds")) }
                .switchMap { missionProvider.getAllMission() }
                .map {
                    // Entries that are not FirstMission, or whose hasExpired is true, are skipped;
                    // with no match the last argument is null.
                    LoginState(false, null, null, null,
                            false, true, false,
                            it.firstOrNull { (it as? FirstMission)?.hasExpired == false })
                }
                .startWith(LoginState(false, null, null, null,
                        false, false, true, null))
                .onErrorReturn { LoginState(false, null, null, it,
                        true, false, false, null) }
    }
}
