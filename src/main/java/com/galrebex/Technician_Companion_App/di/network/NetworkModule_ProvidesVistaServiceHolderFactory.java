/*
 * Supplies the VistaServiceHolder for Dagger from NetworkModule.providesVistaServiceHolder. That
 * method takes no arguments, so this factory needs only the module and no providers.
 */
package com.galrebex.Technician_Companion_App.di.network;

import com.galrebex.Technician_Companion_App.data.VistaServiceHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesVistaServiceHolderFactory
    implements Factory<VistaServiceHolder> {
  private final NetworkModule module;

  public NetworkModule_ProvidesVistaServiceHolderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public VistaServiceHolder get() {
    // Each get() calls the module again. Whether one holder is shared by everything that injects
    // it depends on that method or on scoping applied where this factory is used.
    return Preconditions.checkNotNull(
        module.providesVistaServiceHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesVistaServiceHolderFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesVistaServiceHolderFactory(module);
  }

  /** Proxies {@link NetworkModule#providesVistaServiceHolder()}. */
  public static VistaServiceHolder proxyProvidesVistaServiceHolder(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.providesVistaServiceHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
