/*
 * Produces GetNewsUseCase objects by pulling a post-execution thread and a news provider from
 * their Provider wrappers at the moment get() is called. Constructing the factory itself does
 * nothing beyond storing the two references.
 */
package com.galrebex.Technician_Companion_App.domain.interactor;

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread;
import com.galrebex.Technician_Companion_App.domain.provider.NewsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNewsUseCase_Factory implements Factory<GetNewsUseCase> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<NewsProvider> newsProvider;

  public GetNewsUseCase_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NewsProvider> newsProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.newsProvider = newsProvider;
  }

  @Override
  public GetNewsUseCase get() {
    // Nothing is cached, so repeated get() calls build separate use cases over whatever the two
    // providers return.
    return new GetNewsUseCase(
        postExecutionThreadProvider.get(),
        newsProvider.get()
    );
  }

  public static GetNewsUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NewsProvider> newsProvider) {
    return new GetNewsUseCase_Factory(postExecutionThreadProvider, newsProvider);
  }
}
