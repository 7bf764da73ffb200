/*
 * Supplies a CountriesController with its presenter and translator. injectMembers takes one value
 * from each provider and passes it to a static setter that writes the field. The setters can also
 * be called directly with values that are already built.
 */
package com.galrebex.Technician_Companion_App.ui.login.country;

import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountriesController_MembersInjector implements MembersInjector<CountriesController> {
  private final Provider<CountriesPresenter> presenterProvider;

  private final Provider<Translator> translatorProvider;

  public CountriesController_MembersInjector(Provider<CountriesPresenter> presenterProvider,
      Provider<Translator> translatorProvider) {
    this.presenterProvider = presenterProvider;
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<CountriesController> create(
      Provider<CountriesPresenter> presenterProvider, Provider<Translator> translatorProvider) {
    return new CountriesController_MembersInjector(presenterProvider, translatorProvider);
  }

  @Override
  public void injectMembers(CountriesController instance) {
    // The presenter is set before the translator. Each provider is asked once per call, so a
    // provider that returns new objects gives every injected controller its own presenter.
    injectPresenter(instance, presenterProvider.get());
    injectTranslator(instance, translatorProvider.get());
  }

  public static void injectPresenter(CountriesController instance, CountriesPresenter presenter) {
    // Direct assignment requires the controller field to be non-private; whatever value is passed,
    // null included, replaces the existing one.
    instance.presenter = presenter;
  }

  public static void injectTranslator(CountriesController instance, Translator translator) {
    instance.translator = translator;
  }
}
