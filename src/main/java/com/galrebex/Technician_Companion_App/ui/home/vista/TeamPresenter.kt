/*
 * Turns the view's two intents into TeamPhotoState streams from GetTeamPhotoUseCase, merges them
 * and renders every state through showPhoto.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.GetTeamPhotoUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.PhotoParams
import com.galrebex.Technician_Companion_App.domain.interactor.TeamPhotoState
import io.reactivex.Observable
import javax.inject.Inject

class TeamPresenter @Inject constructor(private val teamPhotoUseCase: GetTeamPhotoUseCase) : MviBasePresenter<TeamView, TeamPhotoState>() {

    override fun bindIntents() {
        val photoObs = intent({ view ->
            view.photoIntent().switchMap({
                // A null parameter asks the use case for the current photo, not an upload.
                teamPhotoUseCase.asObservable(null)
            })
        })
        val newPhotoObs = intent({ view ->
            view.newPhotoIntent().switchMap({
                // switchMap drops a previous upload stream when a newer file arrives.
                teamPhotoUseCase.asObservable(PhotoParams.forFile(it))
            })
        })
        val observable = Observable.merge(photoObs, newPhotoObs)

        subscribeViewState(observable, { view, value ->
            view.showPhoto(value)
        })
    }
}
