/*
 * Supplies an existing NavigationController with its presenter, translator, online checker and
 * shared preferences. The four Providers are kept by the constructor or create, and injectMembers
 * draws one value from each and passes it to the matching static setter. The setters write the
 * target's fields directly, so each can also be used on its own to set a single field.
 */
package com.galrebex.Technician_Companion_App.ui;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.common.OnlineChecker;
import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationController_MembersInjector implements MembersInjector<NavigationController> {
  private final Provider<UserUiPresenter> presenterProvider;

  private final Provider<Translator> translatorProvider;

  /**
   * Source of the value written to the target's connectionInfo field, which holds an
   * OnlineChecker.
   */
  private final Provider<OnlineChecker> connectionInfoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NavigationController_MembersInjector(Provider<UserUiPresenter> presenterProvider,
      Provider<Translator> translatorProvider, Provider<OnlineChecker> connectionInfoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.translatorProvider = translatorProvider;
    this.connectionInfoProvider = connectionInfoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Does the same as the constructor, but returns the object typed as a MembersInjector, so
   * callers depend only on that interface.
   */
  public static MembersInjector<NavigationController> create(
      Provider<UserUiPresenter> presenterProvider, Provider<Translator> translatorProvider,
      Provider<OnlineChecker> connectionInfoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NavigationController_MembersInjector(presenterProvider, translatorProvider, connectionInfoProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(NavigationController instance) {
    // Fields are set in a fixed order: presenter, translator, connectionInfo, sharedPreferences.
    // If a Provider throws, the fields after it stay unset.
    injectPresenter(instance, presenterProvider.get());
    injectTranslator(instance, translatorProvider.get());
    injectConnectionInfo(instance, connectionInfoProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectPresenter(NavigationController instance, UserUiPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslator(NavigationController instance, Translator translator) {
    instance.translator = translator;
  }

  public static void injectConnectionInfo(NavigationController instance,
      OnlineChecker connectionInfo) {
    instance.connectionInfo = connectionInfo;
  }

  public static void injectSharedPreferences(NavigationController instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
