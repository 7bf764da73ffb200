/*
 * Creates a TeamPresenter on each get call using a GetTeamPhotoUseCase from the stored provider;
 * create wraps the constructor.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista;

import com.galrebex.Technician_Companion_App.domain.interactor.GetTeamPhotoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamPresenter_Factory implements Factory<TeamPresenter> {
  private final Provider<GetTeamPhotoUseCase> teamPhotoUseCaseProvider;

  public TeamPresenter_Factory(Provider<GetTeamPhotoUseCase> teamPhotoUseCaseProvider) {
    this.teamPhotoUseCaseProvider = teamPhotoUseCaseProvider;
  }

  /**
   * Nothing is cached, so every call also requests a use case from the provider, and the
   * provider's scope decides whether that object is shared.
   */
  @Override
  public TeamPresenter get() {
    return new TeamPresenter(teamPhotoUseCaseProvider.get());
  }

  public static TeamPresenter_Factory create(
      Provider<GetTeamPhotoUseCase> teamPhotoUseCaseProvider) {
    return new TeamPresenter_Factory(teamPhotoUseCaseProvider);
  }
}
