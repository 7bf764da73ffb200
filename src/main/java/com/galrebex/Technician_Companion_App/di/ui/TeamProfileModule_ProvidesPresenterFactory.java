/*
 * Builds TeamProfilePresenter objects by calling TeamProfileModule.providesPresenter with a
 * GetUserTeamUseCase from the stored Provider. The constructor and create only store the module
 * and the Provider, so no presenter exists until get() runs, and each get() repeats the lookup and
 * the module call. proxyProvidesPresenter does the same with a use case the caller already has.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.interactor.GetUserTeamUseCase;
import com.galrebex.Technician_Companion_App.ui.team_profile.TeamProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeamProfileModule_ProvidesPresenterFactory implements Factory<TeamProfilePresenter> {
  private final TeamProfileModule module;

  private final Provider<GetUserTeamUseCase> getUserTeamUseCaseProvider;

  public TeamProfileModule_ProvidesPresenterFactory(
      TeamProfileModule module,
      Provider<GetUserTeamUseCase> getUserTeamUseCaseProvider) {
    this.module = module;
    this.getUserTeamUseCaseProvider = getUserTeamUseCaseProvider;
  }

  @Override
  public TeamProfilePresenter get() {
    // A null presenter from the module is reported as a NullPointerException carrying the message
    // below rather than being returned.
    return Preconditions.checkNotNull(
        module.providesPresenter(getUserTeamUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TeamProfileModule_ProvidesPresenterFactory create(
      TeamProfileModule module,
      Provider<GetUserTeamUseCase> getUserTeamUseCaseProvider) {
    return new TeamProfileModule_ProvidesPresenterFactory(module, getUserTeamUseCaseProvider);
  }

  public static TeamProfilePresenter proxyProvidesPresenter(TeamProfileModule instance,
      GetUserTeamUseCase getUserTeamUseCase) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(getUserTeamUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
