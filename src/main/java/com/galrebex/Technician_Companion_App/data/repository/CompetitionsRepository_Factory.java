/*
 * Produces a CompetitionsRepository for Dagger, resolving the VistaService from its provider each
 * time get is called, so each call yields a new repository instance.
 */
package com.galrebex.Technician_Companion_App.data.repository;

import com.galrebex.Technician_Companion_App.data.VistaService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompetitionsRepository_Factory implements Factory<CompetitionsRepository> {
  private final Provider<VistaService> vistaServiceProvider;

  public CompetitionsRepository_Factory(Provider<VistaService> vistaServiceProvider) {
    this.vistaServiceProvider = vistaServiceProvider;
  }

  @Override
  public CompetitionsRepository get() {
    return new CompetitionsRepository(vistaServiceProvider.get());
  }

  public static CompetitionsRepository_Factory create(Provider<VistaService> vistaServiceProvider) {
    return new CompetitionsRepository_Factory(vistaServiceProvider);
  }
}
