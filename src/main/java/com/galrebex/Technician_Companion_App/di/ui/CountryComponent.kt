/*
 * Controller-scoped subcomponent that fills a CountriesController's injected members from
 * CountryModule and the parent graph.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.login.country.CountriesController

import dagger.Subcomponent

@ControllerScope
@Subcomponent(
    modules = [CountryModule::class]
)
interface CountryComponent {
    fun inject(countriesController: CountriesController)
}
