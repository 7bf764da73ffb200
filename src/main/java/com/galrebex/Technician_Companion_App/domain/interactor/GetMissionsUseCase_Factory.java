/*
 * Wires GetMissionsUseCase for Dagger. Two providers, one for the post-execution thread and one
 * for missions, are captured at construction and asked for values only when get() builds a use
 * case. create() is a static shortcut that takes the same arguments as the constructor.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMissionsUseCase_Factory implements Factory<GetMissionsUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MissionProvider> missionProvider;

  public GetMissionsUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MissionProvider> missionProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.missionProvider = missionProvider;
  }

  @Override
  public GetMissionsUseCase get() {
    // Every call yields a new GetMissionsUseCase, because no instance is cached here.
    return new GetMissionsUseCase(
        postExecutionThreadProvider.get(),
        missionProvider.get()
    );
  }

  public static GetMissionsUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MissionProvider> missionProvider) {
    return new GetMissionsUseCase_Factory(postExecutionThreadProvider, missionProvider);
  }
}
