/*
 * Hands Dagger the Gson built by NetworkModule.providesGson, either through a factory instance or
 * through the static proxy. A null result becomes an immediate NullPointerException with a fixed
 * message.
 */
package com.galrebex.Technician_Companion_App.di.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Gson instance, with its date and float adapters, from NetworkModule.providesGson.
 */
public final class NetworkModule_ProvidesGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvidesGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.providesGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each get call asks the module again, so nothing is cached here; any sharing depends on the
   * module or its scope.
   */
  public static NetworkModule_ProvidesGsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesGsonFactory(module);
  }

  /** Proxies {@link NetworkModule#providesGson()}. */
  public static Gson proxyProvidesGson(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.providesGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
