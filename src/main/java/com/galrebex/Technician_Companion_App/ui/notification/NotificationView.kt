/*
 * Screen contract that renders each NotificationState and supplies two Rx input streams, one of
 * Booleans and one of string lists.
 */
package com.galrebex.Technician_Companion_App.ui.notification

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface NotificationView : MvpView {

    fun render(state: NotificationState)
    fun getUserSubscriptions(): Observable<Boolean>
    fun getUpdatedSubscriptions(): Observable<List<String>>
}
