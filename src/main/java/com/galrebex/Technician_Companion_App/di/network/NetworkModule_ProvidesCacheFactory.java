/*
 * Supplies an OkHttp Cache for Dagger by handing the VistaApplication from its provider to
 * NetworkModule.providesCache. Creation happens only inside get(); the constructor and create()
 * just store the module and the provider.
 */
package com.galrebex.Technician_Companion_App.di.network;

import com.galrebex.Technician_Companion_App.VistaApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvidesCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<VistaApplication> vistaApplicationProvider;

  public NetworkModule_ProvidesCacheFactory(
      NetworkModule module, Provider<VistaApplication> vistaApplicationProvider) {
    this.module = module;
    this.vistaApplicationProvider = vistaApplicationProvider;
  }

  @Override
  public Cache get() {
    // The module is called again on every get(), and a null return throws NullPointerException
    // carrying the message below, so injected code never receives a null Cache by this path.
    return Preconditions.checkNotNull(
        module.providesCache(vistaApplicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesCacheFactory create(
      NetworkModule module, Provider<VistaApplication> vistaApplicationProvider) {
    return new NetworkModule_ProvidesCacheFactory(module, vistaApplicationProvider);
  }

  /** Proxies {@link NetworkModule#providesCache(VistaApplication)}. */
  public static Cache proxyProvidesCache(NetworkModule instance, VistaApplication vistaApplication) {
    return Preconditions.checkNotNull(
        instance.providesCache(vistaApplication),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
