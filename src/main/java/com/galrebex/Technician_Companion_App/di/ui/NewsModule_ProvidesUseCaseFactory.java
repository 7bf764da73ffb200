/*
 * Produces the UseCase<NewsState, Void> by handing a PostExecutionThread and a NewsProvider to
 * NewsModule.providesUseCase. On get(), both dependencies come from Providers that are resolved at
 * each call. The static proxyProvidesUseCase takes them as ready values instead. Either way, a
 * null result is rejected.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.UseCase;
import com.galrebex.Technician_Companion_App.domain.provider.NewsProvider;
import com.galrebex.Technician_Companion_App.ui.home.news.NewsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModule_ProvidesUseCaseFactory implements Factory<UseCase<NewsState, Void>> {
  private final NewsModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<NewsProvider> newsProvider;

  public NewsModule_ProvidesUseCaseFactory(
      NewsModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NewsProvider> newsProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.newsProvider = newsProvider;
  }

  @Override
  public UseCase<NewsState, Void> get() {
    // Java evaluates arguments left to right, so the post-execution thread is fetched before the
    // news provider; if either Provider throws, the module method is never reached.
    return Preconditions.checkNotNull(
        module.providesUseCase(postExecutionThreadProvider.get(), newsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsModule_ProvidesUseCaseFactory create(
      NewsModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NewsProvider> newsProvider) {
    return new NewsModule_ProvidesUseCaseFactory(module, postExecutionThreadProvider, newsProvider);
  }

  /**
   * The static form lets a caller that already holds a module instance and both dependencies get a
   * null-checked use case without building the factory.
   */
  public static UseCase<NewsState, Void> proxyProvidesUseCase(NewsModule instance,
      PostExecutionThread postExecutionThread, NewsProvider newsProvider) {
    return Preconditions.checkNotNull(
        instance.providesUseCase(postExecutionThread, newsProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
