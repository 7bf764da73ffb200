/*
 * Wraps the provider's logout in a stream of LogoutState values, starting with a loading state and
 * mapping the provider's boolean into the success flag.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider

import io.reactivex.Observable

import javax.inject.Inject

class LogoutUseCase @Inject constructor(
        postExecutionThread: PostExecutionThread,
        private val provider: LoginProvider) : UseCase<LogoutState, Void?>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Observable<LogoutState> {
        // Any error becomes a not-loading, not-successful state instead of reaching the
        // subscriber.
        return provider.logout()
                .map { LogoutState(false, it) }
                .startWith(LogoutState(true, false))
                .onErrorReturn { LogoutState(false, false) }
    }
}
