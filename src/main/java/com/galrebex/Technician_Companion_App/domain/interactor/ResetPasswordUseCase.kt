/*
 * Turns a reset-password request into LoginState updates: a blank state first, then one carrying
 * the boolean result and its inverse, or a failure state on error.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider
import com.galrebex.Technician_Companion_App.ui.login.LoginState

import io.reactivex.Observable

import javax.inject.Inject

class ResetPasswordUseCase @Inject constructor(postExecutionThread: PostExecutionThread,
                                               private val provider: LoginProvider, private val pushProvider: PushProvider)
    : UseCase<LoginState, ResetPasswordParams>(postExecutionThread) {

    override fun buildUseCaseObservable(params: ResetPasswordParams?): Observable<LoginState> {
        // Null params yield an empty Observable that completes without emitting. The request uses
        // the market's textId and the district id. A false result and an error both end with the
        // ninth argument false and the tenth true, giving identical final states.
        return if (params != null) provider.resetPassword(params.market.textId, params.district.id, params.username)
                .map { result -> LoginState(false, null, null, null, false, false, false, null, result, !result) }
                .startWith(LoginState(false, null, null, null, false, false, false, null))
                .onErrorReturn { LoginState(false, null, null, null, false, false, false, null, false, true) }
        else Observable.empty()
    }
}
