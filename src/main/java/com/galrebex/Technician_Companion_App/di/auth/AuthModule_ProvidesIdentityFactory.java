/*
 * Produces the identity String by handing SharedPreferences from a provider to
 * AuthModule.providesIdentity.
 */
package com.galrebex.Technician_Companion_App.di.auth;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvidesIdentityFactory implements Factory<String> {
  private final AuthModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthModule_ProvidesIdentityFactory(AuthModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public String get() {
    // The preferences are fetched first, then the module derives the string. A null string is
    // rejected with a NullPointerException, so consumers never receive null, though the check says
    // nothing about the string's content.
    return Preconditions.checkNotNull(module.providesIdentity(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvidesIdentityFactory create(AuthModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthModule_ProvidesIdentityFactory(module, sharedPreferencesProvider);
  }

  /**
   * Performs the same computation for callers that already hold the preferences, skipping the
   * provider lookup.
   */
  public static String proxyProvidesIdentity(AuthModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.providesIdentity(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
