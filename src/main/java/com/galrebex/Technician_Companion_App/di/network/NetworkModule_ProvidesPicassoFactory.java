/*
 * Supplies a Picasso image loader for Dagger by passing an OkHttpClient and the VistaApplication
 * to NetworkModule.providesPicasso. The client provider is resolved first, so any work needed to
 * produce the client runs before the application is fetched.
 */
package com.galrebex.Technician_Companion_App.di.network;

import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.VistaApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesPicassoFactory implements Factory<Picasso> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<VistaApplication> vistaApplicationProvider;

  public NetworkModule_ProvidesPicassoFactory(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.vistaApplicationProvider = vistaApplicationProvider;
  }

  @Override
  public Picasso get() {
    // Both providers are asked again on each get(), and the module builds a result each time
    // unless it returns one it has stored; a null Picasso throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesPicasso(clientProvider.get(), vistaApplicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesPicassoFactory create(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    return new NetworkModule_ProvidesPicassoFactory(module, clientProvider, vistaApplicationProvider);
  }

  /** Proxies {@link NetworkModule#providesPicasso(OkHttpClient, VistaApplication)}. */
  public static Picasso proxyProvidesPicasso(
      NetworkModule instance, OkHttpClient client, VistaApplication vistaApplication) {
    // Takes a client and an application already in hand, skipping the providers, and keeps the
    // same null check.
    return Preconditions.checkNotNull(
        instance.providesPicasso(client, vistaApplication),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
