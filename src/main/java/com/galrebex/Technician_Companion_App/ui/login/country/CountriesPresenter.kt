/*
 * Fetches countries through the use case on each load or retry intent and renders every
 * CountryState it emits.
 */
package com.galrebex.Technician_Companion_App.ui.login.country

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.GetCountriesUseCase

import io.reactivex.Observable

import javax.inject.Inject

class CountriesPresenter @Inject constructor(private val useCase: GetCountriesUseCase) : MviBasePresenter<CountryView, CountryState>() {

    override fun bindIntents() {
        // The emitted Boolean is ignored; switchMap cancels an unfinished fetch when a new intent
        // arrives.
        val countryIntentObs = intent(CountryView::countryIntent)
            .switchMap {
                useCase.asObservable(null)
            }

        val retryObs = intent(CountryView::retryIntent)
            .switchMap {
                useCase.asObservable(null)
            }

        // Load and retry share one state stream.
        subscribeViewState(Observable.merge(countryIntentObs, retryObs), CountryView::render)
    }

}
