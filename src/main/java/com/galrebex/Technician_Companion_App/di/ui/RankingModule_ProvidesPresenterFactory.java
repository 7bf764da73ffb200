/*
 * Supplies RankingPresenter instances by calling RankingModule.providesPresenter with a
 * GetRankingUseCase drawn from the stored Provider. The constructor and create only record the
 * module and the Provider, and each get() does the lookup and the module call again. The static
 * proxyProvidesPresenter takes an existing use case instead of a Provider.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.interactor.GetRankingUseCase;
import com.galrebex.Technician_Companion_App.ui.stats.RankingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RankingModule_ProvidesPresenterFactory implements Factory<RankingPresenter> {
  private final RankingModule module;

  private final Provider<GetRankingUseCase> getRankingUseCaseProvider;

  public RankingModule_ProvidesPresenterFactory(
      RankingModule module,
      Provider<GetRankingUseCase> getRankingUseCaseProvider) {
    this.module = module;
    this.getRankingUseCaseProvider = getRankingUseCaseProvider;
  }

  @Override
  public RankingPresenter get() {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below instead of passing null on.
    return Preconditions.checkNotNull(
        module.providesPresenter(getRankingUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RankingModule_ProvidesPresenterFactory create(
      RankingModule module,
      Provider<GetRankingUseCase> getRankingUseCaseProvider) {
    return new RankingModule_ProvidesPresenterFactory(module, getRankingUseCaseProvider);
  }

  public static RankingPresenter proxyProvidesPresenter(RankingModule instance,
      GetRankingUseCase getRankingUseCase) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(getRankingUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
