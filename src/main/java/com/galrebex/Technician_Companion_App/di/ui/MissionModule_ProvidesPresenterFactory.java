/*
 * Supplies MissionPresenter instances by calling MissionModule.providesPresenter with a
 * GetMissionsUseCase taken from a stored Provider. The instance get() path and the static
 * proxyProvidesPresenter path follow one rule: if the module method returns null, a
 * NullPointerException with a fixed message is thrown instead.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.interactor.GetMissionsUseCase;
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionModule_ProvidesPresenterFactory implements Factory<MissionPresenter> {
  private final MissionModule module;

  private final Provider<GetMissionsUseCase> getMissionsUseCaseProvider;

  public MissionModule_ProvidesPresenterFactory(
      MissionModule module,
      Provider<GetMissionsUseCase> getMissionsUseCaseProvider) {
    this.module = module;
    this.getMissionsUseCaseProvider = getMissionsUseCaseProvider;
  }

  @Override
  public MissionPresenter get() {
    // Each call asks the use-case Provider again before calling the module, so whether presenters
    // share a use case depends on that Provider and the module, not on this factory.
    return Preconditions.checkNotNull(
        module.providesPresenter(getMissionsUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MissionModule_ProvidesPresenterFactory create(
      MissionModule module,
      Provider<GetMissionsUseCase> getMissionsUseCaseProvider) {
    return new MissionModule_ProvidesPresenterFactory(module, getMissionsUseCaseProvider);
  }

  /**
   * The static form skips the Provider and takes the use case directly, for callers that already
   * hold one.
   */
  public static MissionPresenter proxyProvidesPresenter(MissionModule instance,
      GetMissionsUseCase getMissionsUseCase) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(getMissionsUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
