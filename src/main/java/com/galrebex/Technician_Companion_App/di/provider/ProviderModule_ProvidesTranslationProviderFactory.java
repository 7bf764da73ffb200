/*
 * Builds a TranslationProvider from a VistaService and the VistaApplication via the module's
 * providesTranslationProvider. Its output is the input type of
 * ProviderModule_ProvidesTranslatorFactory, so a Translator, and anything built from one such as a
 * MissionMapper, depends on this factory's result. get() resolves inputs lazily, and the static
 * proxy accepts them directly.
 */
package com.galrebex.Technician_Companion_App.di.provider;

import com.galrebex.Technician_Companion_App.VistaApplication;
import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidesTranslationProviderFactory implements Factory<TranslationProvider> {
  private final ProviderModule module;

  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<VistaApplication> vistaApplicationProvider;

  public ProviderModule_ProvidesTranslationProviderFactory(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    this.module = module;
    this.vistaServiceProvider = vistaServiceProvider;
    this.vistaApplicationProvider = vistaApplicationProvider;
  }

  /**
   * The service Provider is queried first, then the application Provider. A null result from the
   * module throws NullPointerException with the message below.
   */
  @Override
  public TranslationProvider get() {
    return Preconditions.checkNotNull(
        module.providesTranslationProvider(vistaServiceProvider.get(), vistaApplicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderModule_ProvidesTranslationProviderFactory create(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    return new ProviderModule_ProvidesTranslationProviderFactory(
        module, vistaServiceProvider, vistaApplicationProvider);
  }

  /**
   * Same module call and null check, but with instances the caller already resolved.
   */
  public static TranslationProvider proxyProvidesTranslationProvider(
      ProviderModule instance, VistaService service, VistaApplication application) {
    return Preconditions.checkNotNull(
        instance.providesTranslationProvider(service, application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
