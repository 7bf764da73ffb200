/*
 * Supplies the PostExecutionThread for Dagger from ThreadModule.providesExecutionThread, which
 * takes no arguments. The factory stores only the module and calls it when get() runs.
 */
package com.galrebex.Technician_Companion_App.di.network;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThreadModule_ProvidesExecutionThreadFactory
    implements Factory<PostExecutionThread> {
  private final ThreadModule module;

  public ThreadModule_ProvidesExecutionThreadFactory(ThreadModule module) {
    this.module = module;
  }

  @Override
  public PostExecutionThread get() {
    // No result is kept here, so each get() asks the module again; a null PostExecutionThread
    // throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.providesExecutionThread(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThreadModule_ProvidesExecutionThreadFactory create(ThreadModule module) {
    return new ThreadModule_ProvidesExecutionThreadFactory(module);
  }

  /** Proxies {@link ThreadModule#providesExecutionThread()}. */
  public static PostExecutionThread proxyProvidesExecutionThread(ThreadModule instance) {
    return Preconditions.checkNotNull(
        instance.providesExecutionThread(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
