/*
 * Produces the use case typed as UseCase<EditProfileState, EditParams> by resolving a
 * PostExecutionThread, a UserProvider and a PhotoProvider and passing them to
 * EditProfileModule.providesPostUserDataUseCase. The module and the three providers are fixed at
 * construction. get() looks up each provider again on every call and stores nothing, so reuse of
 * the result depends on the module or on whatever wraps this factory. The static create method
 * only forwards to the constructor.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.UseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.EditParams;
import com.galrebex.Technician_Companion_App.domain.interactor.EditProfileState;
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider;
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvidesPostUserDataUseCaseFactory implements Factory<UseCase<EditProfileState, EditParams>> {
  private final EditProfileModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<PhotoProvider> photoProvider;

  public EditProfileModule_ProvidesPostUserDataUseCaseFactory(
      EditProfileModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider,
      Provider<PhotoProvider> photoProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userProvider = userProvider;
    this.photoProvider = photoProvider;
  }

  @Override
  public UseCase<EditProfileState, EditParams> get() {
    // Arguments are resolved left to right: execution thread, then user provider, then photo
    // provider. If the module returns null, checkNotNull throws a NullPointerException carrying
    // the message below instead of passing null on.
    return Preconditions.checkNotNull(
        module.providesPostUserDataUseCase(postExecutionThreadProvider.get(), userProvider.get(), photoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditProfileModule_ProvidesPostUserDataUseCaseFactory create(
      EditProfileModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserProvider> userProvider,
      Provider<PhotoProvider> photoProvider) {
    return new EditProfileModule_ProvidesPostUserDataUseCaseFactory(module, postExecutionThreadProvider, userProvider, photoProvider);
  }

  /**
   * Same construction and null check as get(), but it uses dependencies the caller has already
   * resolved.
   */
  public static UseCase<EditProfileState, EditParams> proxyProvidesPostUserDataUseCase(
      EditProfileModule instance,
      PostExecutionThread postExecutionThread,
      UserProvider userProvider,
      PhotoProvider photoProvider) {
    return Preconditions.checkNotNull(
        instance.providesPostUserDataUseCase(postExecutionThread, userProvider, photoProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
