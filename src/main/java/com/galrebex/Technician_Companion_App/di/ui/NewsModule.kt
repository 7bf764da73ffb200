/*
 * Wires the news list: GetNewsUseCase reads from the NewsProvider with the post-execution thread,
 * and NewsPresenter wraps a use case. The Void? parameter means the use case runs with null input.
 * Neither method is scoped, so each request builds a new object.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.interactor.GetNewsUseCase
import com.galrebex.Technician_Companion_App.domain.provider.NewsProvider
import com.galrebex.Technician_Companion_App.ui.home.news.NewsPresenter
import com.galrebex.Technician_Companion_App.ui.home.news.NewsState

import dagger.Module
import dagger.Provides

@Module
@ControllerScope
class NewsModule {
    @Provides
    fun providesUseCase(
        postExecutionThread: PostExecutionThread,
        newsProvider: NewsProvider
    ):
            UseCase<NewsState, Void?> {
        return GetNewsUseCase(postExecutionThread, newsProvider)
    }

    @Provides
    fun providesPresenter(newsUseCase: GetNewsUseCase): NewsPresenter {
        return NewsPresenter(newsUseCase)
    }
}
