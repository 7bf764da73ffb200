/*
 * Builds an EditProfilePresenter by fetching a PostUserDataUseCase from its provider at call time
 * and handing it to EditProfileModule.providesPresenter. Nothing is cached between calls. The
 * create method and the static proxy method expose the same construction, to callers holding a
 * provider or an already-resolved use case.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.interactor.PostUserDataUseCase;
import com.galrebex.Technician_Companion_App.ui.profile.edit.EditProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvidesPresenterFactory implements Factory<EditProfilePresenter> {
  private final EditProfileModule module;

  private final Provider<PostUserDataUseCase> postUserDataUseCaseProvider;

  public EditProfileModule_ProvidesPresenterFactory(
      EditProfileModule module,
      Provider<PostUserDataUseCase> postUserDataUseCaseProvider) {
    this.module = module;
    this.postUserDataUseCaseProvider = postUserDataUseCaseProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // A null presenter from the module becomes a NullPointerException with the message below, so
    // consumers can rely on a non-null result.
    return Preconditions.checkNotNull(
        module.providesPresenter(postUserDataUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditProfileModule_ProvidesPresenterFactory create(
      EditProfileModule module, Provider<PostUserDataUseCase> postUserDataUseCaseProvider) {
    return new EditProfileModule_ProvidesPresenterFactory(module, postUserDataUseCaseProvider);
  }

  public static EditProfilePresenter proxyProvidesPresenter(
      EditProfileModule instance, PostUserDataUseCase postUserDataUseCase) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(postUserDataUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
