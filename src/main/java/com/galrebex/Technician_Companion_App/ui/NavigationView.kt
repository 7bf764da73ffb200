/*
 * View contract for the user screen: intent streams for loading and retrying user data, and a
 * callback that renders its state.
 */
package com.galrebex.Technician_Companion_App.ui

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.galrebex.Technician_Companion_App.domain.interactor.UserDataState

import io.reactivex.Observable

interface NavigationView : MvpView {
    fun userUiIntent(): Observable<Boolean>
    fun setUserUi(userDataState: UserDataState)
    fun retryIntent(): Observable<Boolean>
}
