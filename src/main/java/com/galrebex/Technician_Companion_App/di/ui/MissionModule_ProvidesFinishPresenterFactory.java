/*
 * Builds a FinishMissionPresenter by fetching a FinishMissionUseCase from its provider at call
 * time and passing it to MissionModule.providesFinishPresenter. Nothing is cached, so each get()
 * call goes back to the module. The create method and the static proxy method expose the same
 * construction, for callers with a provider or with an already-resolved use case.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.interactor.FinishMissionUseCase;
import com.galrebex.Technician_Companion_App.ui.missions.FinishMissionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionModule_ProvidesFinishPresenterFactory implements Factory<FinishMissionPresenter> {
  private final MissionModule module;

  private final Provider<FinishMissionUseCase> finishMissionUseCaseProvider;

  public MissionModule_ProvidesFinishPresenterFactory(
      MissionModule module, Provider<FinishMissionUseCase> finishMissionUseCaseProvider) {
    this.module = module;
    this.finishMissionUseCaseProvider = finishMissionUseCaseProvider;
  }

  @Override
  public FinishMissionPresenter get() {
    // A null presenter from the module becomes a NullPointerException with the message below
    // rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.providesFinishPresenter(finishMissionUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MissionModule_ProvidesFinishPresenterFactory create(
      MissionModule module, Provider<FinishMissionUseCase> finishMissionUseCaseProvider) {
    return new MissionModule_ProvidesFinishPresenterFactory(module, finishMissionUseCaseProvider);
  }

  public static FinishMissionPresenter proxyProvidesFinishPresenter(
      MissionModule instance, FinishMissionUseCase finishMissionUseCase) {
        return Preconditions.checkNotNull(
          instance.providesFinishPresenter(finishMissionUseCase),
          "Cannot return null from a non-@Nullable @Provides method");
  }
}
