/*
 * Fetches competition data for a country and turns it into LoginState values for the login flow.
 * Subscribers first get a loading state. After that they get one state carrying districts and
 * competition for each provider emission, or a single error state if the provider fails. Threading
 * comes from UseCase, which subscribes on the io scheduler and observes on the PostExecutionThread
 * scheduler.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.CompetitionProvider
import com.galrebex.Technician_Companion_App.ui.login.LoginState

import io.reactivex.Observable

import javax.inject.Inject

/**
 * UseCase used to fetch available competitions for a given country
 */
class GetCompetitionUseCase@Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val competitionProvider: CompetitionProvider
): UseCase<LoginState, CompetitionParams>(postExecutionThread) {

    /**
     * Null params give Observable.empty(), which completes without emitting anything, so not even
     * the loading state is shown.
     */
    override fun buildUseCaseObservable(params: CompetitionParams?): Observable<LoginState> {
        return params?.let {
            // onErrorReturn sits after startWith, so a failure from getCompetition reaches
            // observers as a LoginState with error set rather than as an onError call, and then
            // the stream ends.
            competitionProvider
                .getCompetition(it.country)

                .map { data -> LoginState(
                    isLoading = false,
                    districts = data.districts,
                    competition = data.competition,
                    error = null,
                    loginError = false,
                    loginSuccess = false,
                    isLoggingIn = false,
                    firstMission = null)}
                .startWith(
                    LoginState(isLoading = true,
                        districts = null,
                        competition = null,
                        error = null,
                        loginError = false,
                        loginSuccess = false,
                        isLoggingIn = false,
                        firstMission = null)) //Emit a loading status
                .onErrorReturn { e -> LoginState(
                    isLoading = false,
                    districts = null,
                    competition = null,
                    error = e,
                    loginError = false,
                    loginSuccess = false,
                    isLoggingIn = false,
                    firstMission = null) }
        } ?: Observable.empty()
    }

}
