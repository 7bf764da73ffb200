/*
 * Supplies CollectedListController with a MissionPresenter, a Translator and a FirebaseAnalytics
 * instance. The three providers are kept at construction; each injectMembers call fetches one
 * value from each and writes presenter, translator and analytics in that order.
 */
package com.galrebex.Technician_Companion_App.ui.missions.collected;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galrebex.Technician_Companion_App.common.Translator;
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills CollectedListController's presenter, translator and analytics fields by writing to
 * them directly, so those fields must stay non-private.
 */
public final class CollectedListController_MembersInjector implements MembersInjector<CollectedListController> {
  /**
   * Uses the same MissionPresenter type as the active mission list, imported from the active
   * package; whether both controllers get one shared presenter depends on the provider binding.
   */
  private final Provider<MissionPresenter> presenterProvider;

  private final Provider<Translator> translatorProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public CollectedListController_MembersInjector(Provider<MissionPresenter> presenterProvider,
      Provider<Translator> translatorProvider, Provider<FirebaseAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.translatorProvider = translatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CollectedListController> create(
      Provider<MissionPresenter> presenterProvider, Provider<Translator> translatorProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new CollectedListController_MembersInjector(presenterProvider, translatorProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(CollectedListController instance) {
    // A provider that throws stops injection there, leaving the later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectTranslator(instance, translatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(CollectedListController instance, MissionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslator(CollectedListController instance, Translator translator) {
    instance.translator = translator;
  }

  /**
   * Static, so analytics can be set alone; the value is stored without a null check.
   */
  public static void injectAnalytics(CollectedListController instance,
      FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
