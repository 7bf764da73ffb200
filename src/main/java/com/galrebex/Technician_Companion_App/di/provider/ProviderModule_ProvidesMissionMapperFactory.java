/*
 * Produces a MissionMapper by giving the module's providesMissionMapper a MissionCache and a
 * Translator. The Translator arrives through a Provider<Translator>, the type
 * ProviderModule_ProvidesTranslatorFactory yields. The MissionMapper produced here is the type
 * ProviderModule_ProvidesMissionProviderFactory consumes. get() resolves both inputs on each call,
 * and the static proxy takes them ready-made.
 */
package com.galrebex.Technician_Companion_App.di.provider;

import com.galrebex.Technician_Companion_App.common.Translator;
import com.galrebex.Technician_Companion_App.data.cache.MissionCache;
import com.galrebex.Technician_Companion_App.data.mapper.MissionMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidesMissionMapperFactory implements Factory<MissionMapper> {
  private final ProviderModule module;

  private final Provider<MissionCache> missionCacheProvider;

  private final Provider<Translator> translatorProvider;

  public ProviderModule_ProvidesMissionMapperFactory(
      ProviderModule module,
      Provider<MissionCache> missionCacheProvider,
      Provider<Translator> translatorProvider) {
    this.module = module;
    this.missionCacheProvider = missionCacheProvider;
    this.translatorProvider = translatorProvider;
  }

  /**
   * The cache is fetched before the translator. If the module returns null, the call throws
   * NullPointerException instead of passing null on to whoever needs the mapper.
   */
  @Override
  public MissionMapper get() {
    return Preconditions.checkNotNull(
        module.providesMissionMapper(missionCacheProvider.get(), translatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderModule_ProvidesMissionMapperFactory create(
      ProviderModule module,
      Provider<MissionCache> missionCacheProvider,
      Provider<Translator> translatorProvider) {
    return new ProviderModule_ProvidesMissionMapperFactory(
        module, missionCacheProvider, translatorProvider);
  }

  /**
   * Skips the Providers and checks the module's result the same way get() does.
   */
  public static MissionMapper proxyProvidesMissionMapper(
      ProviderModule instance, MissionCache cache, Translator translator) {
    return Preconditions.checkNotNull(
        instance.providesMissionMapper(cache, translator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
