/*
 * Supplies the VistaApplication returned by ApplicationModule.providesVistaApp; as a Factory it
 * can be passed wherever a Provider of VistaApplication is expected.
 */
package com.galrebex.Technician_Companion_App.di.application;

import com.galrebex.Technician_Companion_App.VistaApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesVistaAppFactory implements Factory<VistaApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesVistaAppFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public VistaApplication get() {
    // The module's result is checked on every call, so a null application stops with a
    // NullPointerException here.
    return Preconditions.checkNotNull(module.providesVistaApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvidesVistaAppFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesVistaAppFactory(module);
  }

  public static VistaApplication proxyProvidesVistaApp(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.providesVistaApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
