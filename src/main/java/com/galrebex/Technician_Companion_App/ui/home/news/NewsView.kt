/*
 * Two intent streams that trigger loading, plus render, which draws each state the presenter
 * produces.
 */
package com.galrebex.Technician_Companion_App.ui.home.news

import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.Observable

interface NewsView : MvpView {
    fun fetchNewsIntent(): Observable<Boolean>
    fun refreshNewsIntent(): Observable<Boolean>
    fun render(newsState: NewsState)
}
