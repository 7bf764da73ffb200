/*
 * Builds a new UserUiPresenter on each get call. It pulls a GetUserDataUseCase and
 * SharedPreferences from its two Providers and passes them to the constructor in that order.
 * create is a static alternative to the constructor, and neither of them asks the Providers for
 * anything until get runs.
 */
package com.galrebex.Technician_Companion_App.ui;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.domain.interactor.GetUserDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserUiPresenter_Factory implements Factory<UserUiPresenter> {
  private final Provider<GetUserDataUseCase> getUserDataUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserUiPresenter_Factory(Provider<GetUserDataUseCase> getUserDataUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.getUserDataUseCaseProvider = getUserDataUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserUiPresenter get() {
    // The use case Provider is asked first, and the argument order must match the UserUiPresenter
    // constructor.
    return new UserUiPresenter(getUserDataUseCaseProvider.get(), sharedPreferencesProvider.get());
  }

  public static UserUiPresenter_Factory create(
      Provider<GetUserDataUseCase> getUserDataUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserUiPresenter_Factory(getUserDataUseCaseProvider, sharedPreferencesProvider);
  }
}
