/*
 * Injects MainActivity's SharedPreferences. injectMembers takes one value from the provider and
 * stores it through the static setter, which assigns the field directly and can also be called on
 * its own.
 */
package com.galrebex.Technician_Companion_App.ui;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills MainActivity's sharedPreferences field by writing to it directly, so the field must
 * stay non-private.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MainActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is called once per injection, so injecting twice can store a different instance
    // if the provider is unscoped.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(MainActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
