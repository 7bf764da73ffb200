/*
 * Supplies SubmitFeedbackMissionController with a Translator; the provider is stored at
 * construction and read once in each injectMembers call.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available;

import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills SubmitFeedbackMissionController's translator field by writing to it directly, so the
 * field must stay non-private.
 */
public final class SubmitFeedbackMissionController_MembersInjector implements MembersInjector<SubmitFeedbackMissionController> {
  private final Provider<Translator> translatorProvider;

  public SubmitFeedbackMissionController_MembersInjector(Provider<Translator> translatorProvider) {
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<SubmitFeedbackMissionController> create(
      Provider<Translator> translatorProvider) {
    return new SubmitFeedbackMissionController_MembersInjector(translatorProvider);
  }

  @Override
  public void injectMembers(SubmitFeedbackMissionController instance) {
    // Each call asks the provider again, so injecting the same controller twice may replace its
    // translator with another instance.
    injectTranslator(instance, translatorProvider.get());
  }

  /**
   * Can be called without an instance of this class to set the translator directly.
   */
  public static void injectTranslator(SubmitFeedbackMissionController instance,
      Translator translator) {
    instance.translator = translator;
  }
}
