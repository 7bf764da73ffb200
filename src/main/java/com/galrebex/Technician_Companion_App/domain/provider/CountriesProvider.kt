/*
 * Lists countries asynchronously, but returns a country's competition directly rather than as a
 * stream.
 */
package com.galrebex.Technician_Companion_App.domain.provider

import com.galrebex.Technician_Companion_App.data.entities.Competition
import com.galrebex.Technician_Companion_App.data.entities.Country

import io.reactivex.Single

interface CountriesProvider {
    fun listCountries(): Single<List<Country>>

    fun getCompetition(country: Country): Competition
}
