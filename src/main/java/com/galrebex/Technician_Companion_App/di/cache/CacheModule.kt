/*
 * Provides one ranking cache and one mission cache to the singleton root graph, so every injection
 * point shares the same instances.
 */
package com.galrebex.Technician_Companion_App.di.cache

import com.galrebex.Technician_Companion_App.data.cache.MissionCache
import com.galrebex.Technician_Companion_App.data.cache.RankingCache

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CacheModule {
    @Provides @Singleton
    fun providesRankingCache(): RankingCache = RankingCache()

    @Provides @Singleton
    fun providesMissionCache(): MissionCache = MissionCache()
}
