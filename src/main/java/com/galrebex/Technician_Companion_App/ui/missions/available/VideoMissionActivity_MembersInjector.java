/*
 * Supplies VideoMissionActivity with SharedPreferences: the provider is stored at construction and
 * read once per injectMembers call, writing straight into the field.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills VideoMissionActivity's sharedPrefs field by writing to it directly, so the field
 * must stay non-private.
 */
public final class VideoMissionActivity_MembersInjector implements MembersInjector<VideoMissionActivity> {
  /**
   * Held as a provider, so the preferences are fetched at injection time, not when this injector
   * is built.
   */
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public VideoMissionActivity_MembersInjector(Provider<SharedPreferences> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<VideoMissionActivity> create(
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new VideoMissionActivity_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(VideoMissionActivity instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Static, so the field can be set without this class; the value is stored unchecked, null
   * included.
   */
  public static void injectSharedPrefs(VideoMissionActivity instance,
      SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
