/*
 * Supplies a FirebaseAnalytics instance by asking ApplicationModule for it and handing over the
 * application object from a provider. Both the instance path through get and the static proxy run
 * the same module method. Both turn a null result into a NullPointerException carrying the given
 * message.
 */
package com.galrebex.Technician_Companion_App.di.application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galrebex.Technician_Companion_App.VistaApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final ApplicationModule module;

  private final Provider<VistaApplication> applicationProvider;

  public ApplicationModule_ProvidesAnalyticsFactory(ApplicationModule module,
      Provider<VistaApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The application is looked up from its provider on every call before the module method runs,
    // so nothing is cached in this class.
    return Preconditions.checkNotNull(module.providesAnalytics(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvidesAnalyticsFactory create(ApplicationModule module,
      Provider<VistaApplication> applicationProvider) {
    return new ApplicationModule_ProvidesAnalyticsFactory(module, applicationProvider);
  }

  public static FirebaseAnalytics proxyProvidesAnalytics(ApplicationModule instance,
      VistaApplication application) {
    return Preconditions.checkNotNull(instance.providesAnalytics(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
