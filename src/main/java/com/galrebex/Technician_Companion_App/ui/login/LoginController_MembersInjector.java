/*
 * Fills a LoginController's three dependency fields from Dagger providers. injectMembers takes one
 * value from each provider and hands it to a static setter that writes the field directly. The
 * fields are written in a fixed order: presenter, translator, then shared preferences. The static
 * setters can also be called on their own with values that are already built.
 */
package com.galrebex.Technician_Companion_App.ui.login;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginController_MembersInjector implements MembersInjector<LoginController> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<Translator> translatorProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  public LoginController_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<Translator> translatorProvider, Provider<SharedPreferences> sharedPrefsProvider) {
    this.presenterProvider = presenterProvider;
    this.translatorProvider = translatorProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<LoginController> create(
      Provider<LoginPresenter> presenterProvider, Provider<Translator> translatorProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new LoginController_MembersInjector(presenterProvider, translatorProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(LoginController instance) {
    // Each provider is asked once per injectMembers call and nothing is cached here, so injecting
    // two controllers asks every provider twice.
    injectPresenter(instance, presenterProvider.get());
    injectTranslator(instance, translatorProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectPresenter(LoginController instance, LoginPresenter presenter) {
    // The field is assigned directly, so it must be visible to this package and cannot be private;
    // any value passed, null included, replaces what was there.
    instance.presenter = presenter;
  }

  public static void injectTranslator(LoginController instance, Translator translator) {
    instance.translator = translator;
  }

  public static void injectSharedPrefs(LoginController instance, SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
