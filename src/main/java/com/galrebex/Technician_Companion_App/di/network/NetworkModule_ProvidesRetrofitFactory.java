/*
 * Supplies Retrofit to Dagger by pulling an OkHttpClient and a Gson from their providers and
 * passing both to NetworkModule.providesRetrofit. A null result is rejected with a
 * NullPointerException. The static proxy does the same with instances the caller already holds.
 */
package com.galrebex.Technician_Companion_App.di.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies Retrofit from an OkHttpClient and a Gson instance, both passed to the module.
 */
public final class NetworkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Providers rather than instances, so the client and Gson are resolved only inside get, and each
   * get call asks both providers again.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvidesRetrofitFactory(
      NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before Gson, matching the argument order of providesRetrofit.
    return Preconditions.checkNotNull(
        module.providesRetrofit(clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesRetrofitFactory create(
      NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesRetrofitFactory(module, clientProvider, gsonProvider);
  }

  /** Proxies {@link NetworkModule#providesRetrofit(OkHttpClient, Gson)}. */
  public static Retrofit proxyProvidesRetrofit(
      NetworkModule instance, OkHttpClient client, Gson gson) {
    return Preconditions.checkNotNull(
        instance.providesRetrofit(client, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
