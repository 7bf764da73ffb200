/*
 * Creates a UserProvider from a VistaService and SharedPreferences through the module's
 * providesUserProvider. Both inputs are kept as Providers and looked up only inside get().
 * create() and the public constructor build identical factories. The static proxy method handles
 * callers that already hold both instances, with the same rejection of a null result.
 */
package com.galrebex.Technician_Companion_App.di.provider;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidesUserProviderFactory implements Factory<UserProvider> {
  private final ProviderModule module;

  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProviderModule_ProvidesUserProviderFactory(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.vistaServiceProvider = vistaServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Service first, then preferences, because Java evaluates arguments left to right. A null
   * UserProvider becomes a NullPointerException carrying the message below.
   */
  @Override
  public UserProvider get() {
    return Preconditions.checkNotNull(
        module.providesUserProvider(vistaServiceProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderModule_ProvidesUserProviderFactory create(
      ProviderModule module,
      Provider<VistaService> vistaServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProviderModule_ProvidesUserProviderFactory(
        module, vistaServiceProvider, sharedPreferencesProvider);
  }

  /**
   * Skips lazy lookup: the given service and preferences go straight to the module.
   */
  public static UserProvider proxyProvidesUserProvider(
      ProviderModule instance, VistaService service, SharedPreferences preferences) {
    return Preconditions.checkNotNull(
        instance.providesUserProvider(service, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
