/*
 * Builds a new NewsPresenter on every get call, passing it a GetNewsUseCase taken from the stored
 * provider; create is a static shortcut for the constructor.
 */
package com.galrebex.Technician_Companion_App.ui.home.news;

import com.galrebex.Technician_Companion_App.domain.interactor.GetNewsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<GetNewsUseCase> newsUseCaseProvider;

  public NewsPresenter_Factory(Provider<GetNewsUseCase> newsUseCaseProvider) {
    this.newsUseCaseProvider = newsUseCaseProvider;
  }

  /**
   * Nothing is cached here, so two get calls return two separate presenters.
   */
  @Override
  public NewsPresenter get() {
    return new NewsPresenter(newsUseCaseProvider.get());
  }

  public static NewsPresenter_Factory create(Provider<GetNewsUseCase> newsUseCaseProvider) {
    return new NewsPresenter_Factory(newsUseCaseProvider);
  }
}
