/*
 * Builds an OnlineChecker by passing the application object from its provider to
 * ApplicationModule.providesConnectionInfo. get resolves the application at call time, while the
 * static proxy takes an application the caller already holds.
 */
package com.galrebex.Technician_Companion_App.di.application;

import com.galrebex.Technician_Companion_App.VistaApplication;
import com.galrebex.Technician_Companion_App.common.OnlineChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesConnectionInfoFactory implements Factory<OnlineChecker> {
  private final ApplicationModule module;

  private final Provider<VistaApplication> applicationProvider;

  public ApplicationModule_ProvidesConnectionInfoFactory(ApplicationModule module,
      Provider<VistaApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OnlineChecker get() {
    // The provider is queried first, then the module method runs. A null from the module becomes a
    // NullPointerException with this message instead of reaching the consumer.
    return Preconditions.checkNotNull(module.providesConnectionInfo(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvidesConnectionInfoFactory create(ApplicationModule module,
      Provider<VistaApplication> applicationProvider) {
    return new ApplicationModule_ProvidesConnectionInfoFactory(module, applicationProvider);
  }

  /**
   * Same null rule as get, but nothing is looked up from a provider.
   */
  public static OnlineChecker proxyProvidesConnectionInfo(ApplicationModule instance,
      VistaApplication application) {
    return Preconditions.checkNotNull(instance.providesConnectionInfo(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
