/*
 * Assembles GetNotificationSettingsUseCase for Dagger from a post-execution thread and a push
 * provider. The constructor and create() only store the two Provider references. get() resolves
 * them in that order and passes the results straight into the use case constructor, building a new
 * instance each time.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNotificationSettingsUseCase_Factory implements Factory<GetNotificationSettingsUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<PushProvider> pushProvider;

  public GetNotificationSettingsUseCase_Factory(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PushProvider> pushProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.pushProvider = pushProvider;
  }

  @Override
  public GetNotificationSettingsUseCase get() {
    // A null provider field fails here with a NullPointerException, not when the factory is
    // constructed.
    return new GetNotificationSettingsUseCase(
        postExecutionThreadProvider.get(),
        pushProvider.get()
    );
  }

  public static GetNotificationSettingsUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PushProvider> pushProvider) {
    return new GetNotificationSettingsUseCase_Factory(postExecutionThreadProvider, pushProvider);
  }
}
