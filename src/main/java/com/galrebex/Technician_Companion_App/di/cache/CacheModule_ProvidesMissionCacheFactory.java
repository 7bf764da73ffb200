/*
 * Supplies a MissionCache for Dagger by calling CacheModule.providesMissionCache on each get(),
 * keeping no result of its own. A null from the module throws NullPointerException with the
 * message shown rather than reaching the caller, and the static proxy applies the same check to a
 * module passed in directly.
 */
package com.galrebex.Technician_Companion_App.di.cache;

import com.galrebex.Technician_Companion_App.data.cache.MissionCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheModule_ProvidesMissionCacheFactory implements Factory<MissionCache> {
  private final CacheModule module;

  public CacheModule_ProvidesMissionCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public MissionCache get() {
    return Preconditions.checkNotNull(
        module.providesMissionCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CacheModule_ProvidesMissionCacheFactory create(CacheModule module) {
    return new CacheModule_ProvidesMissionCacheFactory(module);
  }

  public static MissionCache proxyProvidesMissionCache(CacheModule instance) {
    return Preconditions.checkNotNull(
        instance.providesMissionCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
