/*
 * Fills two fields of an existing VistaFirebaseInstanceIDService, the VistaService and the
 * SharedPreferences, through Dagger's MembersInjector contract. injectMembers draws one value from
 * each stored provider and passes it to a static setter that assigns the field directly. Both
 * fields must therefore stay non-private and visible from this package.
 */
package com.galrebex.Technician_Companion_App;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.data.VistaService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VistaFirebaseInstanceIDService_MembersInjector implements MembersInjector<VistaFirebaseInstanceIDService> {
  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  public VistaFirebaseInstanceIDService_MembersInjector(
      Provider<VistaService> vistaServiceProvider, Provider<SharedPreferences> sharedPrefsProvider) {
    this.vistaServiceProvider = vistaServiceProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<VistaFirebaseInstanceIDService> create(
      Provider<VistaService> vistaServiceProvider, Provider<SharedPreferences> sharedPrefsProvider) {
    return new VistaFirebaseInstanceIDService_MembersInjector(vistaServiceProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(VistaFirebaseInstanceIDService instance) {
    // The service is set before the preferences, so if the first provider throws, neither field is
    // assigned.
    injectVistaService(instance, vistaServiceProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectVistaService(VistaFirebaseInstanceIDService instance,
      VistaService vistaService) {
    instance.vistaService = vistaService;
  }

  /**
   * The static setters can also be called on their own, for example to place a test double into
   * one field without touching the other.
   */
  public static void injectSharedPrefs(VistaFirebaseInstanceIDService instance,
      SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
