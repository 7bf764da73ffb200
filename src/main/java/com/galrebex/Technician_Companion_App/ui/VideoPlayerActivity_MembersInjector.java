/*
 * Sets the sharedPrefs field of a VideoPlayerActivity from a Provider of SharedPreferences. create
 * keeps the Provider, and injectMembers calls get on it each time and passes the result to the
 * static injectSharedPrefs, which writes the field directly.
 */
package com.galrebex.Technician_Companion_App.ui;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public VideoPlayerActivity_MembersInjector(Provider<SharedPreferences> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<VideoPlayerActivity> create(
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new VideoPlayerActivity_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {
    // The activity must already exist, since nothing here creates it.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(VideoPlayerActivity instance,
      SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
