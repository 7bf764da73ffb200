/*
 * Supplies the VistaService for Dagger by giving a Retrofit instance and a VistaServiceHolder to
 * NetworkModule.providesService. The Authenticator factory takes the same VistaServiceHolder type,
 * and both receive it through a Provider, so whether they see one holder depends on how those
 * providers are bound.
 */
package com.galrebex.Technician_Companion_App.di.network;

import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.data.VistaServiceHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesServiceFactory implements Factory<VistaService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<VistaServiceHolder> vistaServiceHolderProvider;

  public NetworkModule_ProvidesServiceFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<VistaServiceHolder> vistaServiceHolderProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.vistaServiceHolderProvider = vistaServiceHolderProvider;
  }

  @Override
  public VistaService get() {
    // Retrofit is resolved before the holder on each call. The module runs on every get(), and a
    // null service throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesService(retrofitProvider.get(), vistaServiceHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesServiceFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<VistaServiceHolder> vistaServiceHolderProvider) {
    return new NetworkModule_ProvidesServiceFactory(
        module, retrofitProvider, vistaServiceHolderProvider);
  }

  /** Proxies {@link NetworkModule#providesService(Retrofit, VistaServiceHolder)}. */
  public static VistaService proxyProvidesService(
      NetworkModule instance, Retrofit retrofit, VistaServiceHolder vistaServiceHolder) {
    // Builds the service from a Retrofit and a holder already in hand, bypassing the providers but
    // not the null check.
    return Preconditions.checkNotNull(
        instance.providesService(retrofit, vistaServiceHolder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
