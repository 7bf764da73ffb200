/*
 * Lists the countries of all competitions sorted by name and looks up the competition that serves
 * a given country. listCountries caches the fetched competition info, and getCompetition searches
 * that cache. Until listCountries has emitted, getCompetition finds nothing.
 */
package com.galrebex.Technician_Companion_App.data.repository

import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.entities.CompetitionDetail
import com.galrebex.Technician_Companion_App.data.entities.CompetitionInfo
import com.galrebex.Technician_Companion_App.data.entities.Country
import com.galrebex.Technician_Companion_App.domain.provider.CompetitionProvider

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class CompetitionsRepository @Inject constructor (val vistaService: VistaService) : CompetitionProvider {

    /**
     * This stays null until the first response arrives, and each later response replaces it.
     */
    private var competitionsInfo: CompetitionInfo? = null

    override fun listCountries(): Single<List<Country>> {
        return vistaService.getAllCompetitionInfo().doOnNext {
            this.competitionsInfo = it
            return@doOnNext
        }.map {
            // A country listed under several competitions appears once for each of them.
            return@map it.competitions.flatMap {
                return@flatMap it.countries
            }
        }.flatMap {
            // The Single emits the sorted list only after the source completes.
            return@flatMap Observable.fromIterable(it)
        }.sorted { country1, country2 ->
                return@sorted country1.name.compareTo(country2.name)
        }.toList()
    }

    override fun getCompetition(country: Country): Observable<CompetitionDetail>  {
        competitionsInfo?.let {
            // The first competition whose countries contain the country (compared with equals)
            // decides the market.
            for (competition in it.competitions) {
                if (competition.countries.contains(country))
                    return vistaService.getCompetitionInfo(competition.market.textId)
            }
        }
        // This completes with no item, both when nothing is cached and when no competition
        // matches.
        return Observable.empty<CompetitionDetail>()
    }

}
