/*
 * Hands out the PublishSubject of Boolean that ApplicationModule builds, needing nothing but the
 * module itself.
 */
package com.galrebex.Technician_Companion_App.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class ApplicationModule_ProvidesAuthenticationSubjectFactory implements Factory<PublishSubject<Boolean>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAuthenticationSubjectFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<Boolean> get() {
    // Nothing is cached here: each get call runs providesAuthenticationSubject again, so whether
    // callers share one subject is decided by the module's method. A null result stops here with a
    // NullPointerException.
    return Preconditions.checkNotNull(module.providesAuthenticationSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvidesAuthenticationSubjectFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesAuthenticationSubjectFactory(module);
  }

  public static PublishSubject<Boolean> proxyProvidesAuthenticationSubject(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.providesAuthenticationSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
