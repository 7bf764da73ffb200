/*
 * Supplies a PushProvider through the module method named providesPushManager, which takes one
 * VistaService. get() resolves the service lazily through its Provider, while the static
 * proxyProvidesPushManager accepts one directly. Both reject a null return.
 */
package com.galrebex.Technician_Companion_App.di.provider;

import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidesPushManagerFactory implements Factory<PushProvider> {
  private final ProviderModule module;

  private final Provider<VistaService> vistaServiceProvider;

  public ProviderModule_ProvidesPushManagerFactory(
      ProviderModule module, Provider<VistaService> vistaServiceProvider) {
    this.module = module;
    this.vistaServiceProvider = vistaServiceProvider;
  }

  /**
   * Every call re-resolves the service and re-invokes the module, with no caching here. A null
   * result fails with NullPointerException and the message below.
   */
  @Override
  public PushProvider get() {
    return Preconditions.checkNotNull(
        module.providesPushManager(vistaServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderModule_ProvidesPushManagerFactory create(
      ProviderModule module, Provider<VistaService> vistaServiceProvider) {
    return new ProviderModule_ProvidesPushManagerFactory(module, vistaServiceProvider);
  }

  /**
   * Bypasses the Provider and checks the module's result the same way.
   */
  public static PushProvider proxyProvidesPushManager(ProviderModule instance, VistaService service) {
    return Preconditions.checkNotNull(
        instance.providesPushManager(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
