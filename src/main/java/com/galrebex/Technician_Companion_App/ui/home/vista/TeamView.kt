/*
 * Contract for a view that triggers a photo load, supplies picked files and renders
 * TeamPhotoState.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.galrebex.Technician_Companion_App.domain.interactor.TeamPhotoState
import io.reactivex.Observable
import java.io.File

interface TeamView : MvpView {

    fun photoIntent(): Observable<Boolean>
    fun newPhotoIntent(): Observable<File>

    fun showPhoto(teamPhotoState: TeamPhotoState)
}
