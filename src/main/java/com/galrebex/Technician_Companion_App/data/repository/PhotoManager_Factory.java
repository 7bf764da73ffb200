/*
 * Provides PhotoManager instances to Dagger, each built over a VistaService taken from the stored
 * provider when get is called.
 */
package com.galrebex.Technician_Companion_App.data.repository;

import com.galrebex.Technician_Companion_App.data.VistaService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoManager_Factory implements Factory<PhotoManager> {
  private final Provider<VistaService> vistaServiceProvider;

  public PhotoManager_Factory(Provider<VistaService> vistaServiceProvider) {
    this.vistaServiceProvider = vistaServiceProvider;
  }

  @Override
  public PhotoManager get() {
    return new PhotoManager(vistaServiceProvider.get());
  }

  public static PhotoManager_Factory create(Provider<VistaService> vistaServiceProvider) {
    return new PhotoManager_Factory(vistaServiceProvider);
  }
}
