/*
 * A Mosby MVI controller shows the news list. When its view is created it takes its presenter,
 * Picasso and analytics from the application's user component. Each NewsState is rendered by
 * toggling the progress bar and, when news is present, rebuilding the RecyclerView adapter. The
 * presenter receives two intents: a single fetch signal and refresh events pushed through a
 * subject by the parent HomeController's swipe-to-refresh. Article taps are logged and handed to
 * the parent when it implements NewsArticlePresenter.
 */
package com.galrebex.Technician_Companion_App.ui.home.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.google.firebase.analytics.FirebaseAnalytics
import com.hannesdorfmann.mosby3.MviController
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.hide
import com.galrebex.Technician_Companion_App.common.show
import com.galrebex.Technician_Companion_App.data.entities.NewsUI
import com.galrebex.Technician_Companion_App.di.ui.NewsModule
import com.galrebex.Technician_Companion_App.ui.home.HomeController
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class NewsController : MviController<NewsView, NewsPresenter>(), NewsView, NewsSelectedListener,
    SwipeRefreshLayout.OnRefreshListener {
    @Inject
    lateinit var newsPresenter: NewsPresenter
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var analytics: FirebaseAnalytics

    private lateinit var adapter: NewsAdapter

    private var newsArticlePresenter: NewsArticlePresenter? = null

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.recyclerView)
    lateinit var newsList: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_news, viewGroup, false)
        ButterKnife.bind(this, view)

        val userComponent = (applicationContext as VistaApplication).userComponent
        // Injection has to run before createPresenter, which only returns the injected
        // newsPresenter.
        userComponent?.plus(NewsModule())?.inject(this)

        (parentController as? HomeController)?.swipeRefresh?.setOnRefreshListener(this)
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // This is read again on every attach so it follows the current parent. It is null when the
        // parent does not implement NewsArticlePresenter, and then taps are logged but no article
        // is presented.
        newsArticlePresenter = parentController as? NewsArticlePresenter
    }

    override fun createPresenter(): NewsPresenter {
        return newsPresenter
    }

    override fun render(newsState: NewsState) {
        if (newsState.isLoading) {
            progressBar.show()
        }

        // With news present, the parent's refresh spinner is stopped as well. A state without news
        // ends with the progress bar hidden.
        newsState.news?.let {
            progressBar.hide()

            if (parentController is HomeController) {
                (parentController as HomeController).stopRefreshIndicator()
            }

            // A new adapter is built for every state that carries news. This controller is passed
            // as the adapter's selection listener.
            adapter = NewsAdapter(it, applicationContext!!, picasso, this)

            newsList.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
            newsList.isNestedScrollingEnabled = false
            newsList.setHasFixedSize(true)
            newsList.adapter = adapter
        } ?: progressBar.hide()
    }

    override fun fetchNewsIntent(): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * A PublishSubject only emits to current subscribers, so a refresh pushed before the presenter
     * subscribes is not replayed.
     */
    private val refreshSubject: PublishSubject<Boolean> = PublishSubject.create()
    override fun refreshNewsIntent(): Observable<Boolean> {
        return refreshSubject
    }

    override fun onArticleSelected(news: NewsUI) {
        val args = Bundle()
        // The item id is logged as a string under the key newsItemId.
        args.putString("newsItemId", news.id.toString())
        analytics.logEvent(Constants.newsItemReadEvent, args)

        newsArticlePresenter?.presentArticle(news)
    }

    /**
     * Called by the parent's SwipeRefreshLayout, registered in onCreateView. The event is logged
     * before the refresh intent is emitted.
     */
    override fun onRefresh() {
        analytics.logEvent(Constants.newsListUserRefreshedEvent, null)
        refreshSubject.onNext(true)
    }
}
