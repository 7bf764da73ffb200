/*
 * Builds the chain behind CountriesPresenter: a GetCountriesUseCase made from the post-execution
 * thread, the competition provider and the translation provider, then the presenter around it.
 * Both bindings are ControllerScope-bound. Within one CountryComponent the presenter therefore
 * gets the same use case instance as any other injection point, and a new component yields fresh
 * objects.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.interactor.GetCountriesUseCase
import com.galrebex.Technician_Companion_App.domain.provider.CompetitionProvider
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider
import com.galrebex.Technician_Companion_App.ui.login.country.CountriesPresenter

import dagger.Module
import dagger.Provides

@Module
class CountryModule {
    @Provides
    @ControllerScope
    fun providesCountriesUseCase(
        postExecutionThread: PostExecutionThread,
        competitionProvider: CompetitionProvider,
        translationProvider: TranslationProvider
    ): GetCountriesUseCase {
        return GetCountriesUseCase(postExecutionThread, competitionProvider, translationProvider)
    }

    @Provides
    @ControllerScope
    fun providesCountriesPresenter(
        useCase: GetCountriesUseCase
    ): CountriesPresenter {
        return CountriesPresenter(useCase)
    }
}
