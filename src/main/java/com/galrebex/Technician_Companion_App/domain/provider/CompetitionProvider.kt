/*
 * Contract for listing countries once, as a Single, and for streaming competition detail for a
 * chosen country as an Observable.
 */
package com.galrebex.Technician_Companion_App.domain.provider

import com.galrebex.Technician_Companion_App.data.entities.CompetitionDetail
import com.galrebex.Technician_Companion_App.data.entities.Country

import io.reactivex.Observable
import io.reactivex.Single

interface CompetitionProvider {
    fun listCountries(): Single<List<Country>>

    fun getCompetition(country: Country): Observable<CompetitionDetail>
}
