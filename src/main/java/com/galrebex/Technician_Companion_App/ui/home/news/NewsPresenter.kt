/*
 * Turns the view's fetch and refresh intents into loads from the news use case, both made with a
 * null argument. Every NewsState the use case emits goes to the view's render method.
 */
package com.galrebex.Technician_Companion_App.ui.home.news

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.GetNewsUseCase

import io.reactivex.Observable

import javax.inject.Inject

class NewsPresenter @Inject constructor(private val newsUseCase: GetNewsUseCase) :
    MviBasePresenter<NewsView, NewsState>() {

    override fun bindIntents() {
        // switchMap drops a load still running when the same intent fires again, so only the
        // newest request's states reach render.
        val initialNewsRequest = intent(NewsView::fetchNewsIntent)
            .switchMap { newsUseCase.asObservable(null) }

        val refreshNewsRequest = intent(NewsView::refreshNewsIntent)
            .switchMap { newsUseCase.asObservable(null) }

        val intents = Observable.merge(initialNewsRequest, refreshNewsRequest)

        subscribeViewState(intents, NewsView::render)
    }
}
