/*
 * The presenter binds two trigger streams for fetching countries and one render callback for the
 * results.
 */
package com.galrebex.Technician_Companion_App.ui.login.country

import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.Observable

interface CountryView : MvpView {

    fun countryIntent() : Observable<Boolean>

    fun retryIntent() : Observable<Boolean>

    fun render(countryState: CountryState)
}
