/*
 * Contract the presenter binds to: three intent streams trigger requests, and render receives each
 * LoginState; the load intent's Boolean value is ignored.
 */
package com.galrebex.Technician_Companion_App.ui.login

import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.Observable

interface LoginView : MvpView {

    fun loadDistrictAndLangIntent(): Observable<Boolean>

    fun loginIntent(): Observable<UserLoginCredentials>

    fun resetPasswordIntent(): Observable<ResetPassswordCredentials>

    fun render(viewState: LoginState)

}
