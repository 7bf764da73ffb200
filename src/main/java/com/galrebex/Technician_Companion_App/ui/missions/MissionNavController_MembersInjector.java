/*
 * Injects MissionNavController's Translator and FirebaseAnalytics. injectMembers reads each
 * provider once and passes the values to public static setters that write the fields directly.
 */
package com.galrebex.Technician_Companion_App.ui.missions;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills MissionNavController's translator and analytics fields by writing to them directly,
 * so those fields must stay non-private.
 */
public final class MissionNavController_MembersInjector implements MembersInjector<MissionNavController> {
  /**
   * Providers are resolved only inside injectMembers, so building this injector creates no
   * Translator or analytics instance.
   */
  private final Provider<Translator> translatorProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public MissionNavController_MembersInjector(Provider<Translator> translatorProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.translatorProvider = translatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MissionNavController> create(
      Provider<Translator> translatorProvider, Provider<FirebaseAnalytics> analyticsProvider) {
    return new MissionNavController_MembersInjector(translatorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(MissionNavController instance) {
    // Translator first, analytics second; a failure in the analytics provider leaves the
    // translator already assigned.
    injectTranslator(instance, translatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectTranslator(MissionNavController instance, Translator translator) {
    instance.translator = translator;
  }

  public static void injectAnalytics(MissionNavController instance, FirebaseAnalytics analytics) {
    // This setter makes no null check and writes whatever it is given.
    instance.analytics = analytics;
  }
}
