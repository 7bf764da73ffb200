/*
 * Fills the sharedPreferences field of an already created VistaApplication through Dagger's
 * MembersInjector contract. create wraps a SharedPreferences provider. injectMembers takes one
 * value from it and hands it to the static setter, which writes the field directly, so that field
 * must stay non-private and visible from this package.
 */
package com.galrebex.Technician_Companion_App;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VistaApplication_MembersInjector implements MembersInjector<VistaApplication> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public VistaApplication_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<VistaApplication> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VistaApplication_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(VistaApplication instance) {
    // The provider is queried at injection time rather than at construction, so its own scoping
    // decides whether separate injections share one SharedPreferences.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(VistaApplication instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
