/*
 * Supplies MoreController with a LogoutPresenter, ranking and mission caches, a Translator and a
 * Picasso loader. The five providers are stored at construction; each injectMembers call fetches
 * one value from each and writes it through the matching static inject method, in the order logout
 * presenter, ranking cache, mission cache, translator, picasso.
 */
package com.galrebex.Technician_Companion_App.ui.more;

import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.common.Translator;
import com.galrebex.Technician_Companion_App.data.cache.MissionCache;
import com.galrebex.Technician_Companion_App.data.cache.RankingCache;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills MoreController's logoutPresenter, rankingCache, missionCache, translator and picasso
 * fields by writing to them directly, so those fields must stay non-private.
 */
public final class MoreController_MembersInjector implements MembersInjector<MoreController> {
  /**
   * LogoutPresenter has no import, so it resolves to this package,
   * com.galrebex.Technician_Companion_App.ui.more.
   */
  private final Provider<LogoutPresenter> logoutPresenterProvider;

  private final Provider<RankingCache> rankingCacheProvider;

  /**
   * Both cache providers are asked on every injection; whether the controller sees the same cache
   * objects as other screens depends on the provider, not on this class.
   */
  private final Provider<MissionCache> missionCacheProvider;

  private final Provider<Translator> translatorProvider;

  private final Provider<Picasso> picassoProvider;

  public MoreController_MembersInjector(Provider<LogoutPresenter> logoutPresenterProvider,
      Provider<RankingCache> rankingCacheProvider, Provider<MissionCache> missionCacheProvider,
      Provider<Translator> translatorProvider, Provider<Picasso> picassoProvider) {
    this.logoutPresenterProvider = logoutPresenterProvider;
    this.rankingCacheProvider = rankingCacheProvider;
    this.missionCacheProvider = missionCacheProvider;
    this.translatorProvider = translatorProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<MoreController> create(
      Provider<LogoutPresenter> logoutPresenterProvider,
      Provider<RankingCache> rankingCacheProvider, Provider<MissionCache> missionCacheProvider,
      Provider<Translator> translatorProvider, Provider<Picasso> picassoProvider) {
    return new MoreController_MembersInjector(logoutPresenterProvider, rankingCacheProvider,
        missionCacheProvider, translatorProvider, picassoProvider);
  }

  @Override
  public void injectMembers(MoreController instance) {
    // A provider that throws aborts the remaining steps, so the fields after it keep whatever
    // value they had.
    injectLogoutPresenter(instance, logoutPresenterProvider.get());
    injectRankingCache(instance, rankingCacheProvider.get());
    injectMissionCache(instance, missionCacheProvider.get());
    injectTranslator(instance, translatorProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectLogoutPresenter(MoreController instance,
      LogoutPresenter logoutPresenter) {
    instance.logoutPresenter = logoutPresenter;
  }

  public static void injectRankingCache(MoreController instance, RankingCache rankingCache) {
    instance.rankingCache = rankingCache;
  }

  /**
   * Each inject method writes its argument as given, with no null check, and can be called on its
   * own without this class.
   */
  public static void injectMissionCache(MoreController instance, MissionCache missionCache) {
    instance.missionCache = missionCache;
  }

  public static void injectTranslator(MoreController instance, Translator translator) {
    instance.translator = translator;
  }

  public static void injectPicasso(MoreController instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
