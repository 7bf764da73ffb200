/*
 * Hands out ProfilePresenter objects by calling ProfileModule.providesPresenter with a
 * GetUserUseCase obtained from the stored Provider. get() repeats that lookup and call every time.
 * proxyProvidesPresenter offers the same step to a caller that already holds the module and the
 * use case.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.interactor.GetUserUseCase;
import com.galrebex.Technician_Companion_App.ui.profile.ProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvidesPresenterFactory implements Factory<ProfilePresenter> {
  private final ProfileModule module;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  public ProfileModule_ProvidesPresenterFactory(
      ProfileModule module,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    this.module = module;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public ProfilePresenter get() {
    // A null return from the module becomes a NullPointerException with the message below, so
    // get() never yields null.
    return Preconditions.checkNotNull(
        module.providesPresenter(getUserUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_ProvidesPresenterFactory create(
      ProfileModule module,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    return new ProfileModule_ProvidesPresenterFactory(module, getUserUseCaseProvider);
  }

  public static ProfilePresenter proxyProvidesPresenter(ProfileModule instance,
      GetUserUseCase getUserUseCase) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(getUserUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
