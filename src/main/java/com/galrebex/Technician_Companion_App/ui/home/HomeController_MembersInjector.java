/*
 * Sets the translator field of an existing HomeController from a stored Provider, so the
 * controller receives its Translator after it is constructed rather than through its constructor.
 */
package com.galrebex.Technician_Companion_App.ui.home;

import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeController_MembersInjector implements MembersInjector<HomeController> {
  private final Provider<Translator> translatorProvider;

  public HomeController_MembersInjector(Provider<Translator> translatorProvider) {
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<HomeController> create(Provider<Translator> translatorProvider) {
    return new HomeController_MembersInjector(translatorProvider);
  }

  @Override
  public void injectMembers(HomeController instance) {
    // Provider.get runs on every injectMembers call, so whether the same Translator is shared
    // depends on how the provider is scoped.
    injectTranslator(instance, translatorProvider.get());
  }

  public static void injectTranslator(HomeController instance, Translator translator) {
    instance.translator = translator;
  }
}
