/*
 * Assembles a SessionManager from four dependencies: the Session, VistaService, SharedPreferences
 * and OnlineChecker. Each is pulled from its own provider and passed to
 * AuthModule.providesSessionManager. The instance path resolves all four at call time, while the
 * static proxy accepts ready objects. Either path rejects a null manager with a
 * NullPointerException.
 */
package com.galrebex.Technician_Companion_App.di.auth;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.common.OnlineChecker;
import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.data.entities.Session;
import com.galrebex.Technician_Companion_App.data.repository.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvidesSessionManagerFactory implements Factory<SessionManager> {
  private final AuthModule module;

  private final Provider<Session> sessionProvider;

  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<OnlineChecker> connecionInfoProvider;

  /**
   * Argument order matters: create and this constructor take the same four providers in the same
   * order, and get passes their values to the module in that order too.
   */
  public AuthModule_ProvidesSessionManagerFactory(AuthModule module,
      Provider<Session> sessionProvider, Provider<VistaService> vistaServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OnlineChecker> connecionInfoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.vistaServiceProvider = vistaServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.connecionInfoProvider = connecionInfoProvider;
  }

  @Override
  public SessionManager get() {
    // The four providers are queried left to right before the module runs. If any one of them
    // throws, the module method is never reached and no SessionManager is built.
    return Preconditions.checkNotNull(module.providesSessionManager(sessionProvider.get(), vistaServiceProvider.get(), sharedPreferencesProvider.get(), connecionInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvidesSessionManagerFactory create(AuthModule module,
      Provider<Session> sessionProvider, Provider<VistaService> vistaServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OnlineChecker> connecionInfoProvider) {
    return new AuthModule_ProvidesSessionManagerFactory(module, sessionProvider, vistaServiceProvider, sharedPreferencesProvider, connecionInfoProvider);
  }

  /**
   * Lets a caller build the manager from objects it already holds, with the same null rule as get
   * and no provider lookups.
   */
  public static SessionManager proxyProvidesSessionManager(AuthModule instance, Session session,
      VistaService vistaService, SharedPreferences sharedPreferences,
      OnlineChecker connecionInfo) {
    return Preconditions.checkNotNull(instance.providesSessionManager(session, vistaService, sharedPreferences, connecionInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
