/*
 * Builds a NewsPresenter through NewsModule.providesPresenter, pulling a GetNewsUseCase from the
 * stored Provider on every get() call. The constructor and create only store their arguments, so
 * no module method runs until get() or the static proxyProvidesPresenter is called.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.interactor.GetNewsUseCase;
import com.galrebex.Technician_Companion_App.ui.home.news.NewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModule_ProvidesPresenterFactory implements Factory<NewsPresenter> {
  private final NewsModule module;

  private final Provider<GetNewsUseCase> newsUseCaseProvider;

  public NewsModule_ProvidesPresenterFactory(
      NewsModule module,
      Provider<GetNewsUseCase> newsUseCaseProvider) {
    this.module = module;
    this.newsUseCaseProvider = newsUseCaseProvider;
  }

  @Override
  public NewsPresenter get() {
    // Preconditions.checkNotNull turns a null presenter from the module into a
    // NullPointerException carrying the message below, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.providesPresenter(newsUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsModule_ProvidesPresenterFactory create(
      NewsModule module,
      Provider<GetNewsUseCase> newsUseCaseProvider) {
    return new NewsModule_ProvidesPresenterFactory(module, newsUseCaseProvider);
  }

  public static NewsPresenter proxyProvidesPresenter(NewsModule instance,
      GetNewsUseCase newsUseCase) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(newsUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
