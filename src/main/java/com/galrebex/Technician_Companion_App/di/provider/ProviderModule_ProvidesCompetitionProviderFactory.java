/*
 * Supplies CompetitionProvider instances by handing a VistaService to the module's
 * providesCompetitionProvider and rejecting a null result. get() resolves the service through its
 * Provider at call time, while the static proxy method does the same work for a caller that
 * already holds a VistaService.
 */
package com.galrebex.Technician_Companion_App.di.provider;

import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.domain.provider.CompetitionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidesCompetitionProviderFactory implements Factory<CompetitionProvider> {
  private final ProviderModule module;

  private final Provider<VistaService> vistaServiceProvider;

  public ProviderModule_ProvidesCompetitionProviderFactory(
      ProviderModule module, Provider<VistaService> vistaServiceProvider) {
    this.module = module;
    this.vistaServiceProvider = vistaServiceProvider;
  }

  /**
   * Each call asks the Provider for a VistaService and the module for a result, keeping nothing
   * between calls. A null from the module fails with a NullPointerException carrying the message
   * below.
   */
  @Override
  public CompetitionProvider get() {
    return Preconditions.checkNotNull(
        module.providesCompetitionProvider(vistaServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderModule_ProvidesCompetitionProviderFactory create(
      ProviderModule module, Provider<VistaService> vistaServiceProvider) {
    return new ProviderModule_ProvidesCompetitionProviderFactory(module, vistaServiceProvider);
  }

  /**
   * No Provider is involved here, so the service is used exactly as passed in.
   */
  public static CompetitionProvider proxyProvidesCompetitionProvider(
      ProviderModule instance, VistaService service) {
    return Preconditions.checkNotNull(
        instance.providesCompetitionProvider(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
