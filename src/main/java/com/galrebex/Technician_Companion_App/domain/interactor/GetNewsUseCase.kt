/*
 * Turns the news fetch into screen states: a loading state first, then a loaded state for each
 * news value emitted, or a single error state that ends the stream on failure.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.NewsProvider
import com.galrebex.Technician_Companion_App.ui.home.news.NewsState

import io.reactivex.Observable

import javax.inject.Inject

class GetNewsUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val newsProvider: NewsProvider
) : UseCase<NewsState, Void?>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Observable<NewsState> {

        return newsProvider.getNews().map {
            NewsState(false, it, null)
        }.startWith(NewsState(true, null, null)).onErrorReturn {
            // The throwable is kept in the state rather than passed on to the subscriber.
            NewsState(false, null, it)
        }

    }
}
