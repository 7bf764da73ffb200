/*
 * Binds each domain provider interface to a concrete data-layer repository or manager, so
 * dependents ask only for the interface. Every binding is @Singleton. A component that installs
 * this module must carry that scope itself, and it then builds each implementation once and hands
 * the same object to all dependents. VistaService, SharedPreferences, VistaApplication and the two
 * caches come from other bindings in the graph. Dagger orders creation by dependency, not by the
 * order the methods are written, so Translator waits for TranslationProvider and MissionProvider
 * waits for MissionMapper.
 */
package com.galrebex.Technician_Companion_App.di.provider

import android.content.SharedPreferences

import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.cache.MissionCache
import com.galrebex.Technician_Companion_App.data.cache.RankingCache
import com.galrebex.Technician_Companion_App.data.mapper.MissionMapper
import com.galrebex.Technician_Companion_App.data.repository.AuthenticationManager
import com.galrebex.Technician_Companion_App.data.repository.CompetitionsRepository
import com.galrebex.Technician_Companion_App.data.repository.MissionRepository
import com.galrebex.Technician_Companion_App.data.repository.NewsRepository
import com.galrebex.Technician_Companion_App.data.repository.PhotoManager
import com.galrebex.Technician_Companion_App.data.repository.PushNotificationsSubscriptionManager
import com.galrebex.Technician_Companion_App.data.repository.RankingRepository
import com.galrebex.Technician_Companion_App.data.repository.TranslationManager
import com.galrebex.Technician_Companion_App.data.repository.UserRepository
import com.galrebex.Technician_Companion_App.domain.provider.CompetitionProvider
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider
import com.galrebex.Technician_Companion_App.domain.provider.NewsProvider
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ProviderModule {

    /**
     * The competition repository is given only VistaService; no cache or preferences reach it
     * through this binding.
     */
    @Provides
    @Singleton
    fun providesCompetitionProvider(
        vistaService: VistaService
    ): CompetitionProvider {
        return CompetitionsRepository(vistaService)
    }

    /**
     * Login is the only binding here that receives all three of VistaService, SharedPreferences
     * and the application object.
     */
    @Provides
    @Singleton
    fun providesLoginProvider(
        vistaService: VistaService,
        sharedPreferences: SharedPreferences,
        vistaApplication: VistaApplication
    ): LoginProvider {
        return AuthenticationManager(vistaService, sharedPreferences, vistaApplication)
    }

    @Provides
    @Singleton
    fun providesNewsProvider(
        vistaService: VistaService,
        vistaApplication: VistaApplication
    ): NewsProvider {
        return NewsRepository(vistaService, vistaApplication)
    }

    @Provides
    @Singleton
    fun providesTranslationProvider(
        vistaService: VistaService,
        vistaApplication: VistaApplication
    ): TranslationProvider {
        return TranslationManager(vistaService, vistaApplication)
    }

    /**
     * Taking the interface rather than TranslationManager means the Translator shares the one
     * TranslationProvider instance that other dependents receive.
     */
    @Provides
    @Singleton
    fun providesTranslator(
        translationProvider: TranslationProvider
    ): Translator {
        return Translator(translationProvider)
    }

    @Provides
    @Singleton
    fun providesUserProvider(
        vistaService: VistaService,
        sharedPreferences: SharedPreferences
    ): UserProvider {
        return UserRepository(vistaService, sharedPreferences)
    }

    @Provides
    @Singleton
    fun providesPhotoProvider(vistaService: VistaService): PhotoProvider {
        return PhotoManager(vistaService)
    }

    /**
     * RankingCache is supplied elsewhere in the graph; this method only passes it into the
     * repository.
     */
    @Provides
    @Singleton
    fun providesRankingProvider(
        vistaService: VistaService,
        rankingCache: RankingCache
    ): RankingProvider {
        return RankingRepository(vistaService, rankingCache)
    }

    /**
     * The mapper comes from the binding below, which also takes a MissionCache. The repository and
     * the mapper share one cache object only if the MissionCache binding is itself scoped.
     */
    @Provides
    @Singleton
    fun providesMissionProvider(
        vistaService: VistaService,
        missionCache: MissionCache,
        missionMapper: MissionMapper
    ): MissionProvider {
        return MissionRepository(vistaService, missionCache, missionMapper)
    }

    @Provides
    @Singleton
    fun providesMissionMapper(
        missionCache: MissionCache,
        translator: Translator
    ): MissionMapper {
        return MissionMapper(missionCache, translator)
    }

    /**
     * Exposes the push subscription manager under PushProvider, the type that the login and
     * notification modules request.
     */
    @Provides
    @Singleton
    fun providesPushManager(
        vistaService: VistaService
    ): PushProvider {
        return PushNotificationsSubscriptionManager(vistaService)
    }
}
