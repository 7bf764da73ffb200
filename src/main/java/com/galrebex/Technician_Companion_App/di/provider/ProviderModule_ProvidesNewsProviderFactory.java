/*
 * Creates a NewsProvider by passing a VistaService and the VistaApplication to the module's
 * providesNewsProvider. Both inputs are held as Providers and resolved only when get() runs. The
 * static proxy method performs the same module call and null check for callers with the instances
 * in hand. create() and the constructor are interchangeable.
 */
package com.galrebex.Technician_Companion_App.di.provider;

import com.galrebex.Technician_Companion_App.VistaApplication;
import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.domain.provider.NewsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidesNewsProviderFactory implements Factory<NewsProvider> {
  private final ProviderModule module;

  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<VistaApplication> vistaApplicationProvider;

  public ProviderModule_ProvidesNewsProviderFactory(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    this.module = module;
    this.vistaServiceProvider = vistaServiceProvider;
    this.vistaApplicationProvider = vistaApplicationProvider;
  }

  /**
   * The service Provider is queried before the application Provider. A null NewsProvider from the
   * module is turned into a NullPointerException with the message below.
   */
  @Override
  public NewsProvider get() {
    return Preconditions.checkNotNull(
        module.providesNewsProvider(vistaServiceProvider.get(), vistaApplicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderModule_ProvidesNewsProviderFactory create(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    return new ProviderModule_ProvidesNewsProviderFactory(
        module, vistaServiceProvider, vistaApplicationProvider);
  }

  /**
   * No lazy lookup here: the given service and application go straight to the module.
   */
  public static NewsProvider proxyProvidesNewsProvider(
      ProviderModule instance, VistaService service, VistaApplication application) {
    return Preconditions.checkNotNull(
        instance.providesNewsProvider(service, application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
