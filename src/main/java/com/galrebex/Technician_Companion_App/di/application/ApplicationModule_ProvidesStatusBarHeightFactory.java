/*
 * Yields the status bar height as an Integer, obtained from ApplicationModule using the
 * application object from its provider.
 */
package com.galrebex.Technician_Companion_App.di.application;

import com.galrebex.Technician_Companion_App.VistaApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesStatusBarHeightFactory implements Factory<Integer> {
  private final ApplicationModule module;

  private final Provider<VistaApplication> vistaApplicationProvider;

  public ApplicationModule_ProvidesStatusBarHeightFactory(ApplicationModule module,
      Provider<VistaApplication> vistaApplicationProvider) {
    this.module = module;
    this.vistaApplicationProvider = vistaApplicationProvider;
  }

  @Override
  public Integer get() {
    // The module's result goes back as is, with no null guard. It is recomputed from a freshly
    // fetched application on every call.
    return module.providesStatusBarHeight(vistaApplicationProvider.get());
  }

  public static ApplicationModule_ProvidesStatusBarHeightFactory create(ApplicationModule module,
      Provider<VistaApplication> vistaApplicationProvider) {
    return new ApplicationModule_ProvidesStatusBarHeightFactory(module, vistaApplicationProvider);
  }
}
