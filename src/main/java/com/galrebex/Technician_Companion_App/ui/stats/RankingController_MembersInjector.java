/*
 * Fills RankingController's presenter, translator, analytics and image-loader fields from four
 * Providers. injectMembers pulls one value from each provider per call, in the order the
 * constructor takes them, and hands each to its static setter. The setters can also be called on
 * their own, with values that do not come from a provider.
 */
package com.galrebex.Technician_Companion_App.ui.stats;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills RankingController's presenter, translator, analytics and picasso fields by writing
 * to them directly, so those fields must stay non-private.
 */
public final class RankingController_MembersInjector implements MembersInjector<RankingController> {
  /**
   * Asked again on every injectMembers call; the provider's scope decides whether the presenter is
   * shared.
   */
  private final Provider<RankingPresenter> presenterProvider;

  /**
   * Supplies the Translator written into the translator field.
   */
  private final Provider<Translator> translatorProvider;

  /**
   * Supplies the FirebaseAnalytics instance for the analytics field.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  /**
   * Supplies the Picasso instance for the picasso field.
   */
  private final Provider<Picasso> picassoProvider;

  public RankingController_MembersInjector(Provider<RankingPresenter> presenterProvider,
      Provider<Translator> translatorProvider, Provider<FirebaseAnalytics> analyticsProvider,
      Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.translatorProvider = translatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<RankingController> create(
      Provider<RankingPresenter> presenterProvider, Provider<Translator> translatorProvider,
      Provider<FirebaseAnalytics> analyticsProvider, Provider<Picasso> picassoProvider) {
    return new RankingController_MembersInjector(presenterProvider, translatorProvider,
        analyticsProvider, picassoProvider);
  }

  @Override
  public void injectMembers(RankingController instance) {
    // Order: presenter, translator, analytics, picasso. A provider that throws leaves the fields
    // after it unset.
    injectPresenter(instance, presenterProvider.get());
    injectTranslator(instance, translatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(RankingController instance, RankingPresenter presenter) {
    // Plain field write with no null check.
    instance.presenter = presenter;
  }

  public static void injectTranslator(RankingController instance, Translator translator) {
    instance.translator = translator;
  }

  public static void injectAnalytics(RankingController instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPicasso(RankingController instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
