/*
 * Creates TeamPresenter objects through TeamModule.providesPresenter, giving it the
 * GetTeamPhotoUseCase obtained from the stored Provider. get() resolves that use case anew on each
 * call. proxyProvidesPresenter does the same work for a caller that holds a module and a use case
 * directly.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.interactor.GetTeamPhotoUseCase;
import com.galrebex.Technician_Companion_App.ui.home.vista.TeamPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeamModule_ProvidesPresenterFactory implements Factory<TeamPresenter> {
  private final TeamModule module;

  private final Provider<GetTeamPhotoUseCase> getTeamPhotoUseCaseProvider;

  public TeamModule_ProvidesPresenterFactory(
      TeamModule module,
      Provider<GetTeamPhotoUseCase> getTeamPhotoUseCaseProvider) {
    this.module = module;
    this.getTeamPhotoUseCaseProvider = getTeamPhotoUseCaseProvider;
  }

  @Override
  public TeamPresenter get() {
    // checkNotNull passes a non-null presenter through unchanged and throws a NullPointerException
    // with the message below for null.
    return Preconditions.checkNotNull(
        module.providesPresenter(getTeamPhotoUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TeamModule_ProvidesPresenterFactory create(
      TeamModule module,
      Provider<GetTeamPhotoUseCase> getTeamPhotoUseCaseProvider) {
    return new TeamModule_ProvidesPresenterFactory(module, getTeamPhotoUseCaseProvider);
  }

  public static TeamPresenter proxyProvidesPresenter(TeamModule instance,
      GetTeamPhotoUseCase getTeamPhotoUseCase) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(getTeamPhotoUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
