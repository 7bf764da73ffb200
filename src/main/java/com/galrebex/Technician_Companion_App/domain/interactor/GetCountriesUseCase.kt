/*
 * Builds the country-list screen state as a stream that starts with a loading state, waits for the
 * translation lookup, fetches the countries and wraps them in a loaded state, and turns a failure
 * in either step into a final error state.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.CompetitionProvider
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider
import com.galrebex.Technician_Companion_App.ui.login.country.CountryState

import io.reactivex.Observable

import javax.inject.Inject

class GetCountriesUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    val competitionProvider: CompetitionProvider,
    val translationProvider: TranslationProvider
) : UseCase<CountryState, Void?>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Observable<CountryState> {

        return translationProvider.getTranslationForLanguage("")
            .switchMap { _ ->
                competitionProvider.listCountries().toObservable()
            }.map {
                CountryState(false, it, null)
            }.startWith(CountryState(true, null, null)).onErrorReturn {
                CountryState(false, null, it)
            }

    }
}
