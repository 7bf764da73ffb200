/*
 * Produces a RankingProvider from a VistaService and a RankingCache through the module's
 * providesRankingProvider. Both dependencies stay behind Providers until get() runs, and then they
 * are resolved fresh each time. create() and the constructor yield the same factory. The static
 * proxy method serves callers already holding a service and cache.
 */
package com.galrebex.Technician_Companion_App.di.provider;

import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.data.cache.RankingCache;
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidesRankingProviderFactory implements Factory<RankingProvider> {
  private final ProviderModule module;

  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<RankingCache> rankingCacheProvider;

  public ProviderModule_ProvidesRankingProviderFactory(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<RankingCache> rankingCacheProvider) {
    this.module = module;
    this.vistaServiceProvider = vistaServiceProvider;
    this.rankingCacheProvider = rankingCacheProvider;
  }

  /**
   * The service is obtained before the cache. If the module returns null, a NullPointerException
   * with the message below is thrown instead.
   */
  @Override
  public RankingProvider get() {
    return Preconditions.checkNotNull(
        module.providesRankingProvider(vistaServiceProvider.get(), rankingCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderModule_ProvidesRankingProviderFactory create(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<RankingCache> rankingCacheProvider) {
    return new ProviderModule_ProvidesRankingProviderFactory(
        module, vistaServiceProvider, rankingCacheProvider);
  }

  /**
   * Uses the supplied service and cache as-is, applying the same null check to the module's
   * result.
   */
  public static RankingProvider proxyProvidesRankingProvider(
      ProviderModule instance, VistaService service, RankingCache cache) {
    return Preconditions.checkNotNull(
        instance.providesRankingProvider(service, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
