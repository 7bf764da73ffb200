/*
 * Supplies a RankingCache for Dagger by calling CacheModule.providesRankingCache on each get(),
 * keeping no result of its own. A null from the module throws NullPointerException with the
 * message shown rather than reaching the caller, and the static proxy applies the same check to a
 * module passed in directly.
 */
package com.galrebex.Technician_Companion_App.di.cache;

import com.galrebex.Technician_Companion_App.data.cache.RankingCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheModule_ProvidesRankingCacheFactory implements Factory<RankingCache> {
  private final CacheModule module;

  public CacheModule_ProvidesRankingCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public RankingCache get() {
    return Preconditions.checkNotNull(
        module.providesRankingCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CacheModule_ProvidesRankingCacheFactory create(CacheModule module) {
    return new CacheModule_ProvidesRankingCacheFactory(module);
  }

  public static RankingCache proxyProvidesRankingCache(CacheModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRankingCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
