/*
 * Supplies MissionSuccessController with a Translator: the provider is kept at construction and
 * asked once per injectMembers call, and its result goes straight into the field.
 */
package com.galrebex.Technician_Companion_App.ui.missions;

import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills MissionSuccessController's translator field by writing to it directly, so the field
 * must stay non-private.
 */
public final class MissionSuccessController_MembersInjector implements MembersInjector<MissionSuccessController> {
  private final Provider<Translator> translatorProvider;

  public MissionSuccessController_MembersInjector(Provider<Translator> translatorProvider) {
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<MissionSuccessController> create(
      Provider<Translator> translatorProvider) {
    return new MissionSuccessController_MembersInjector(translatorProvider);
  }

  @Override
  public void injectMembers(MissionSuccessController instance) {
    // get() runs again on every injection, so whether two controllers share one Translator depends
    // on the provider's scope, not on this class.
    injectTranslator(instance, translatorProvider.get());
  }

  public static void injectTranslator(MissionSuccessController instance, Translator translator) {
    instance.translator = translator;
  }
}
