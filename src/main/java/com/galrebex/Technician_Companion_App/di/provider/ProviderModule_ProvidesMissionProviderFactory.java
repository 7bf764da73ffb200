/*
 * Assembles a MissionProvider from a VistaService, a MissionCache and a MissionMapper via the
 * module's providesMissionProvider. Its MissionMapper input is the type
 * ProviderModule_ProvidesMissionMapperFactory produces. That factory itself needs a Translator, so
 * obtaining a MissionProvider through get() pulls that chain of dependencies first. The static
 * proxy method covers callers that already hold the three instances.
 */
package com.galrebex.Technician_Companion_App.di.provider;

import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.data.cache.MissionCache;
import com.galrebex.Technician_Companion_App.data.mapper.MissionMapper;
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidesMissionProviderFactory implements Factory<MissionProvider> {
  private final ProviderModule module;

  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<MissionCache> missionCacheProvider;

  private final Provider<MissionMapper> missionMapperProvider;

  /**
   * Keeps the Providers unresolved so each dependency is looked up only when get() is called.
   */
  public ProviderModule_ProvidesMissionProviderFactory(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<MissionCache> missionCacheProvider,
      Provider<MissionMapper> missionMapperProvider) {
    this.module = module;
    this.vistaServiceProvider = vistaServiceProvider;
    this.missionCacheProvider = missionCacheProvider;
    this.missionMapperProvider = missionMapperProvider;
  }

  /**
   * Arguments are resolved left to right: service, then cache, then mapper. A failure in any
   * Provider stops the call before the module runs, and a null result throws NullPointerException
   * with the message below.
   */
  @Override
  public MissionProvider get() {
    return Preconditions.checkNotNull(
        module.providesMissionProvider(
            vistaServiceProvider.get(),
            missionCacheProvider.get(),
            missionMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the public constructor with the same four arguments.
   */
  public static ProviderModule_ProvidesMissionProviderFactory create(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<MissionCache> missionCacheProvider,
      Provider<MissionMapper> missionMapperProvider) {
    return new ProviderModule_ProvidesMissionProviderFactory(
        module, vistaServiceProvider, missionCacheProvider, missionMapperProvider);
  }

  /**
   * Uses the given service, cache and mapper directly, with the same null check on the module's
   * result.
   */
  public static MissionProvider proxyProvidesMissionProvider(
      ProviderModule instance,
      VistaService service,
      MissionCache cache,
      MissionMapper mapper) {
    return Preconditions.checkNotNull(
        instance.providesMissionProvider(service, cache, mapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
