/*
 * Creates a RankingRepository for Dagger from a VistaService, a RankingCache and a RankingMapper,
 * all resolved from their providers inside get. Each call yields a new repository, and whether the
 * cache is shared across repositories depends on the scoping of its provider.
 */
package com.galrebex.Technician_Companion_App.data.repository;

import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.data.cache.RankingCache;
import com.galrebex.Technician_Companion_App.data.mapper.RankingMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankingRepository_Factory implements Factory<RankingRepository> {
  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<RankingCache> rankingCacheProvider;

  private final Provider<RankingMapper> mapperProvider;

  public RankingRepository_Factory(Provider<VistaService> vistaServiceProvider,
      Provider<RankingCache> rankingCacheProvider, Provider<RankingMapper> mapperProvider) {
    this.vistaServiceProvider = vistaServiceProvider;
    this.rankingCacheProvider = rankingCacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RankingRepository get() {
    // The constructor is called with service, cache, mapper in that order, matching
    // RankingRepository's parameter list.
    return new RankingRepository(vistaServiceProvider.get(), rankingCacheProvider.get(), mapperProvider.get());
  }

  public static RankingRepository_Factory create(Provider<VistaService> vistaServiceProvider,
      Provider<RankingCache> rankingCacheProvider, Provider<RankingMapper> mapperProvider) {
    return new RankingRepository_Factory(vistaServiceProvider, rankingCacheProvider, mapperProvider);
  }
}
