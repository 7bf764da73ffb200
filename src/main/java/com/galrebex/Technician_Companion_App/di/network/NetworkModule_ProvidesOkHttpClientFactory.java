/*
 * Supplies the OkHttpClient for Dagger by combining an Authenticator, SharedPreferences, a Cache
 * and the VistaApplication in NetworkModule.providesOkHttpClient. Its Authenticator and Cache
 * inputs are the types the other factories in this package supply, and the client is the type the
 * Picasso factory takes. Which providers are actually wired together is decided where the
 * factories are created, not here.
 */
package com.galrebex.Technician_Companion_App.di.network;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.VistaApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<VistaApplication> vistaApplicationProvider;

  /**
   * Stores the four providers without resolving them, so building this factory does not build an
   * Authenticator or a Cache.
   */
  public NetworkModule_ProvidesOkHttpClientFactory(
      NetworkModule module,
      Provider<Authenticator> authenticatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Cache> cacheProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.cacheProvider = cacheProvider;
    this.vistaApplicationProvider = vistaApplicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolves the providers in argument order on every call, so a provider that throws stops the
    // later ones from running. It then calls the module again, and a null client throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesOkHttpClient(
            authenticatorProvider.get(),
            sharedPreferencesProvider.get(),
            cacheProvider.get(),
            vistaApplicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesOkHttpClientFactory create(
      NetworkModule module,
      Provider<Authenticator> authenticatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Cache> cacheProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(
        module,
        authenticatorProvider,
        sharedPreferencesProvider,
        cacheProvider,
        vistaApplicationProvider);
  }

  /**
   * Proxies {@link NetworkModule#providesOkHttpClient(Authenticator, SharedPreferences, Cache, VistaApplication)}.
   */
  public static OkHttpClient proxyProvidesOkHttpClient(
      NetworkModule instance,
      Authenticator authenticator,
      SharedPreferences sharedPreferences,
      Cache cache,
      VistaApplication vistaApplication) {
    // Builds a client from values already in hand, without any provider, and keeps the same
    // non-null check.
    return Preconditions.checkNotNull(
        instance.providesOkHttpClient(
            authenticator, sharedPreferences, cache, vistaApplication),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
