/*
 * Supplies the Session from AuthModule.providesLoggedInUser, taking no inputs beyond the module.
 */
package com.galrebex.Technician_Companion_App.di.auth;

import com.galrebex.Technician_Companion_App.data.entities.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvidesLoggedInUserFactory implements Factory<Session> {
  private final AuthModule module;

  public AuthModule_ProvidesLoggedInUserFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public Session get() {
    // Each call asks the module again, and whether it returns the same Session is up to the
    // module. A null session is refused with a NullPointerException, so code depending on this
    // never sees one.
    return Preconditions.checkNotNull(module.providesLoggedInUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvidesLoggedInUserFactory create(AuthModule module) {
    return new AuthModule_ProvidesLoggedInUserFactory(module);
  }

  public static Session proxyProvidesLoggedInUser(AuthModule instance) {
    return Preconditions.checkNotNull(instance.providesLoggedInUser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
