/*
 * Supplies TakePhotoMissionController with SharedPreferences and a Picasso loader. Both providers
 * are stored at construction, and each injectMembers call fetches one value from each and writes
 * sharedPrefs before picasso.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills TakePhotoMissionController's sharedPrefs and picasso fields by writing to them
 * directly, so those fields must stay non-private.
 */
public final class TakePhotoMissionController_MembersInjector implements MembersInjector<TakePhotoMissionController> {
  /**
   * Kept as providers rather than values, so each injection asks again; whether controllers share
   * one preferences object depends on the provider.
   */
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<Picasso> picassoProvider;

  public TakePhotoMissionController_MembersInjector(
      Provider<SharedPreferences> sharedPrefsProvider, Provider<Picasso> picassoProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<TakePhotoMissionController> create(
      Provider<SharedPreferences> sharedPrefsProvider, Provider<Picasso> picassoProvider) {
    return new TakePhotoMissionController_MembersInjector(sharedPrefsProvider, picassoProvider);
  }

  @Override
  public void injectMembers(TakePhotoMissionController instance) {
    // If the first get() throws, neither field is set; if the second throws, only sharedPrefs is.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectSharedPrefs(TakePhotoMissionController instance,
      SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectPicasso(TakePhotoMissionController instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
