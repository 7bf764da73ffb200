/*
 * Supplies SharedPreferences from ApplicationModule.providesSharedPrefs, needing only the module
 * itself.
 */
package com.galrebex.Technician_Companion_App.di.application;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesSharedPrefsFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesSharedPrefsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Each request calls the module again and fails fast with a NullPointerException if it returns
    // null. A missing preferences object therefore shows up here rather than at its first use.
    return Preconditions.checkNotNull(module.providesSharedPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvidesSharedPrefsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesSharedPrefsFactory(module);
  }

  public static SharedPreferences proxyProvidesSharedPrefs(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.providesSharedPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
