/*
 * Supplies MissionListController with its Picasso image loader, Translator, MissionPresenter and
 * FirebaseAnalytics instance. The four providers are captured once at construction; each
 * injectMembers call pulls one value from every provider and writes it through the matching static
 * inject method, which can also be called alone to set a single field.
 */
package com.galrebex.Technician_Companion_App.ui.missions.active;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills MissionListController's picasso, translator, presenter and analytics fields by
 * writing to them directly, so those fields must stay non-private.
 */
public final class MissionListController_MembersInjector implements MembersInjector<MissionListController> {
  /**
   * Providers are held rather than values, so each injection asks afresh; whether controllers
   * share instances depends on how the providers are scoped.
   */
  private final Provider<Picasso> picassoProvider;

  private final Provider<Translator> translatorProvider;

  private final Provider<MissionPresenter> presenterProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public MissionListController_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<Translator> translatorProvider, Provider<MissionPresenter> presenterProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.picassoProvider = picassoProvider;
    this.translatorProvider = translatorProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MissionListController> create(Provider<Picasso> picassoProvider,
      Provider<Translator> translatorProvider, Provider<MissionPresenter> presenterProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new MissionListController_MembersInjector(picassoProvider, translatorProvider,
        presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(MissionListController instance) {
    // If a provider throws, fields assigned before it stay set and the later ones stay unset.
    injectPicasso(instance, picassoProvider.get());
    injectTranslator(instance, translatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPicasso(MissionListController instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectTranslator(MissionListController instance, Translator translator) {
    instance.translator = translator;
  }

  /**
   * Writes the presenter as given; there is no null check, so a null presenter is stored as is.
   */
  public static void injectPresenter(MissionListController instance, MissionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(MissionListController instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
