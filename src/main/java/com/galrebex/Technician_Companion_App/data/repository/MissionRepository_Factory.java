/*
 * Assembles a MissionRepository for Dagger from a VistaService, a MissionCache and a
 * MissionMapper, each resolved from its provider when get runs. MissionMapper is itself built by
 * MissionMapper_Factory from the same MissionCache type, so whether the repository and its mapper
 * share one cache depends on how MissionCache is scoped.
 */
package com.galrebex.Technician_Companion_App.data.repository;

import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.data.cache.MissionCache;
import com.galrebex.Technician_Companion_App.data.mapper.MissionMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissionRepository_Factory implements Factory<MissionRepository> {
  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<MissionCache> missionCacheProvider;

  private final Provider<MissionMapper> missionMapperProvider;

  public MissionRepository_Factory(Provider<VistaService> vistaServiceProvider,
      Provider<MissionCache> missionCacheProvider, Provider<MissionMapper> missionMapperProvider) {
    this.vistaServiceProvider = vistaServiceProvider;
    this.missionCacheProvider = missionCacheProvider;
    this.missionMapperProvider = missionMapperProvider;
  }

  @Override
  public MissionRepository get() {
    // The three providers are resolved left to right in argument order, so a failure in an earlier
    // one skips the later lookups.
    return new MissionRepository(vistaServiceProvider.get(), missionCacheProvider.get(), missionMapperProvider.get());
  }

  public static MissionRepository_Factory create(Provider<VistaService> vistaServiceProvider,
      Provider<MissionCache> missionCacheProvider, Provider<MissionMapper> missionMapperProvider) {
    return new MissionRepository_Factory(vistaServiceProvider, missionCacheProvider, missionMapperProvider);
  }
}
