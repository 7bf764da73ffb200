/*
 * Contract between the logout screen and its presenter: button clicks go in, logout states come
 * back.
 */
package com.galrebex.Technician_Companion_App.ui.more

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.galrebex.Technician_Companion_App.domain.interactor.LogoutState

import io.reactivex.Observable

interface LogoutView: MvpView {

    fun logoutIntent(): Observable<Boolean>

    fun render(logoutState: LogoutState)

}
