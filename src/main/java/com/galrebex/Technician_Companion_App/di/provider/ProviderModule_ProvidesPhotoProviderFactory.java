/*
 * Supplies a PhotoProvider by passing a single VistaService to the module's providesPhotoProvider
 * and refusing a null result. get() fetches the service from its Provider on every call. The
 * static proxy method takes a service directly.
 */
package com.galrebex.Technician_Companion_App.di.provider;

import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidesPhotoProviderFactory implements Factory<PhotoProvider> {
  private final ProviderModule module;

  private final Provider<VistaService> vistaServiceProvider;

  public ProviderModule_ProvidesPhotoProviderFactory(
      ProviderModule module, Provider<VistaService> vistaServiceProvider) {
    this.module = module;
    this.vistaServiceProvider = vistaServiceProvider;
  }

  /**
   * Nothing is cached between calls, so each get() asks both the Provider and the module again. A
   * null result throws NullPointerException with the message below.
   */
  @Override
  public PhotoProvider get() {
    return Preconditions.checkNotNull(
        module.providesPhotoProvider(vistaServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderModule_ProvidesPhotoProviderFactory create(
      ProviderModule module, Provider<VistaService> vistaServiceProvider) {
    return new ProviderModule_ProvidesPhotoProviderFactory(module, vistaServiceProvider);
  }

  /**
   * Same null check as get(), applied to a caller-supplied service.
   */
  public static PhotoProvider proxyProvidesPhotoProvider(
      ProviderModule instance, VistaService service) {
    return Preconditions.checkNotNull(
        instance.providesPhotoProvider(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
