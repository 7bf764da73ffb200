/*
 * Supplies the UseCase<NotificationState, NotificationParams> by calling
 * NotificationModule.providesUseCase with a PostExecutionThread and a PushProvider. The instance
 * path resolves both through Providers on each get(), while the static proxyProvidesUseCase
 * receives them directly. Both paths wrap the module result in a null check, so a module that
 * returns null causes a NullPointerException with a fixed message.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.UseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.NotificationParams;
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider;
import com.galrebex.Technician_Companion_App.ui.notification.NotificationState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesUseCaseFactory implements
    Factory<UseCase<NotificationState, NotificationParams>> {
  private final NotificationModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<PushProvider> pushProvider;

  /**
   * The constructor only stores references; a null module or Provider shows up later as a failure
   * inside get(), not here.
   */
  public NotificationModule_ProvidesUseCaseFactory(
      NotificationModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PushProvider> pushProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.pushProvider = pushProvider;
  }

  @Override
  public UseCase<NotificationState, NotificationParams> get() {
    // Each get() call invokes both Providers and the module method again, so whether repeated
    // calls share a use case depends on how those Providers and the module behave.
    return Preconditions.checkNotNull(
        module.providesUseCase(postExecutionThreadProvider.get(), pushProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationModule_ProvidesUseCaseFactory create(
      NotificationModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PushProvider> pushProvider) {
    return new NotificationModule_ProvidesUseCaseFactory(module, postExecutionThreadProvider, pushProvider);
  }

  public static UseCase<NotificationState, NotificationParams> proxyProvidesUseCase(
      NotificationModule instance, PostExecutionThread postExecutionThread,
      PushProvider pushProvider) {
    return Preconditions.checkNotNull(
        instance.providesUseCase(postExecutionThread, pushProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
