/*
 * Builds a LoginProvider from three dependencies (a VistaService, SharedPreferences and the
 * VistaApplication) by passing them to the module's providesLoginProvider. The factory stores only
 * the module and one Provider per dependency, so nothing is resolved until get() runs. create()
 * and the public constructor build identical factories. The static proxy method reaches the same
 * module call for callers that already hold all three instances.
 */
package com.galrebex.Technician_Companion_App.di.provider;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.VistaApplication;
import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidesLoginProviderFactory implements Factory<LoginProvider> {
  private final ProviderModule module;

  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<VistaApplication> vistaApplicationProvider;

  /**
   * Only stores references; no Provider is queried here, so building the factory has no side
   * effects on its dependencies.
   */
  public ProviderModule_ProvidesLoginProviderFactory(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    this.module = module;
    this.vistaServiceProvider = vistaServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.vistaApplicationProvider = vistaApplicationProvider;
  }

  /**
   * Java evaluates arguments left to right, so the service, preferences and application Providers
   * are queried in that order before the module runs. A null LoginProvider becomes a
   * NullPointerException with the message below rather than reaching the caller.
   */
  @Override
  public LoginProvider get() {
    return Preconditions.checkNotNull(
        module.providesLoginProvider(
            vistaServiceProvider.get(),
            sharedPreferencesProvider.get(),
            vistaApplicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderModule_ProvidesLoginProviderFactory create(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    return new ProviderModule_ProvidesLoginProviderFactory(
        module, vistaServiceProvider, sharedPreferencesProvider, vistaApplicationProvider);
  }

  /**
   * Applies the same null check as get(), but the three arguments are used as given instead of
   * being fetched from Providers.
   */
  public static LoginProvider proxyProvidesLoginProvider(
      ProviderModule instance,
      VistaService service,
      SharedPreferences preferences,
      VistaApplication application) {
    return Preconditions.checkNotNull(
        instance.providesLoginProvider(service, preferences, application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
