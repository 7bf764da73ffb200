package com.galrebex.Technician_Companion_App.data.mapper;

import com.galrebex.Technician_Companion_App.common.Translator;
import com.galrebex.Technician_Companion_App.data.cache.MissionCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies MissionMapper instances to Dagger, each built from a MissionCache and a Translator
 * fetched from their providers on every get call.
 */
public final class MissionMapper_Factory implements Factory<MissionMapper> {
  private final Provider<MissionCache> missionCacheProvider;

  private final Provider<Translator> translatorProvider;

  public MissionMapper_Factory(Provider<MissionCache> missionCacheProvider,
      Provider<Translator> translatorProvider) {
    this.missionCacheProvider = missionCacheProvider;
    this.translatorProvider = translatorProvider;
  }

  @Override
  public MissionMapper get() {
    // The constructor's parameter order is cache then translator; if MissionMapper's signature
    // changes, this call must change with it.
    return new MissionMapper(missionCacheProvider.get(), translatorProvider.get());
  }

  public static MissionMapper_Factory create(Provider<MissionCache> missionCacheProvider,
      Provider<Translator> translatorProvider) {
    return new MissionMapper_Factory(missionCacheProvider, translatorProvider);
  }
}
