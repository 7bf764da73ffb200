/*
 * Profile screen contract: either Boolean intent makes ProfilePresenter reload the user, and
 * render receives each resulting ProfileState.
 */
package com.galrebex.Technician_Companion_App.ui.profile

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface ProfileView : MvpView {
    fun profileIntent(): Observable<Boolean>
    fun profileRefreshIntent(): Observable<Boolean>
    fun render(state: ProfileState)
}
