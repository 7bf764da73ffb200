package com.galrebex.Technician_Companion_App.data.repository;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.VistaApplication;
import com.galrebex.Technician_Companion_App.data.VistaService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates an AuthenticationManager for Dagger from three dependencies: the VistaService, the
 * SharedPreferences and the VistaApplication. Each dependency is drawn from its provider inside
 * get, so every call builds a new manager over whatever those providers return at that moment.
 */
public final class AuthenticationManager_Factory implements Factory<AuthenticationManager> {
  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<VistaApplication> vistaApplicationProvider;

  /**
   * The three providers are kept as given, and nothing is resolved here, so the object graph can
   * be assembled before the application instance exists.
   */
  public AuthenticationManager_Factory(Provider<VistaService> vistaServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    this.vistaServiceProvider = vistaServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.vistaApplicationProvider = vistaApplicationProvider;
  }

  @Override
  public AuthenticationManager get() {
    // Arguments are passed positionally as service, preferences, application, matching
    // AuthenticationManager's constructor; reordering either side without the other would fail to
    // compile only if the types differ.
    return new AuthenticationManager(vistaServiceProvider.get(), sharedPreferencesProvider.get(), vistaApplicationProvider.get());
  }

  public static AuthenticationManager_Factory create(Provider<VistaService> vistaServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistaApplication> vistaApplicationProvider) {
    return new AuthenticationManager_Factory(vistaServiceProvider, sharedPreferencesProvider, vistaApplicationProvider);
  }
}
