/*
 * Shows the team ranking list as a Mosby MVI controller and draws each RankingState it is given in
 * render. onCreateView injects dependencies and builds the list, and rankingIntent and
 * refreshIntent send ranking-type indices to the presenter. rankingType holds the selected menu
 * index, and both intents, the error-dialog retry and selectedMenuIndex all read it. The index is
 * emitted again on every attach and on every menu change. Tapping a team that has rounds pushes a
 * details controller.
 */
package com.galrebex.Technician_Companion_App.ui.stats

import android.app.AlertDialog
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.hannesdorfmann.mosby3.MviController
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.CustomLayoutManager
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.getHighestParent
import com.galrebex.Technician_Companion_App.data.entities.RankingTeamUi
import com.galrebex.Technician_Companion_App.di.ui.RankingModule
import com.galrebex.Technician_Companion_App.domain.interactor.RankingState

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class RankingController : MviController<RankingView, RankingPresenter>(), RankingView, RankingBinder {
    /**
     * Returns the stored rankingType, which stays 0 until onMenuButtonSelected changes it.
     */
    override fun selectedMenuIndex(): Int {
        return rankingType
    }

    @Inject
    lateinit var picasso: Picasso

    @Inject
    internal lateinit var presenter: RankingPresenter

    @Inject
    internal lateinit var translator: Translator

    @Inject
    internal lateinit var analytics: FirebaseAnalytics


    /**
     * A PublishSubject keeps nothing, so a retry emitted earlier is not delivered again when the
     * presenter resubscribes.
     */
    private var refreshSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Carries the ranking type to fetch and backs rankingIntent. It is fed on attach and on menu
     * changes, and as a PublishSubject it drops anything emitted while unsubscribed.
     */
    private var adapterSubject = PublishSubject.create<Int>()

    @BindView(R.id.rankingList)
    lateinit var rankingList: RecyclerView

    /**
     * Index of the selected ranking menu entry, shared by both intents, the retry button and
     * selectedMenuIndex.
     */
    private var rankingType: Int = 0

    private var adapter: RankingAdapter? = null

    @BindView(R.id.refresh)
    lateinit var rankRefresh: SwipeRefreshLayout

    /**
     * Each swipe logs an analytics event and becomes the current rankingType, then is merged with
     * error-dialog retries so the presenter sees a single refresh stream.
     */
    override fun refreshIntent(): Observable<Int> = Observable.merge(
            RxSwipeRefreshLayout.refreshes(rankRefresh).doOnNext {
                analytics.logEvent(Constants.statisticsRankingListUserRefreshedEvent, null)
            }.map { rankingType },
            refreshSubject)

    private var layoutManager: LinearLayoutManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): android.view.View {
        val view = inflater.inflate(R.layout.controller_ranking, container, false)
        // Views are bound and dependencies injected before the adapter is built, because the
        // adapter needs translator and picasso; userComponent must be non-null or the !! throws.
        ButterKnife.bind(this, view)
        (applicationContext as VistaApplication)
                .userComponent!!
                .plus(RankingModule())
                .inject(this)
        // Keeps at most one recycled view of the header view type.
        rankingList.recycledViewPool.setMaxRecycledViews(RankingAdapter.HEADER_VIEW, 1)
        // Starts with no rows and no user team, which render fills in later; passing this routes
        // menu selections and team taps back to onMenuButtonSelected and onTeamSelected.
        adapter = RankingAdapter(activity!!, emptyList(), null, translator, picasso, this)
        layoutManager = CustomLayoutManager(activity!!)
        rankingList.layoutManager = layoutManager
        ViewCompat.setNestedScrollingEnabled(rankingList, false)
        rankingList.adapter = adapter
        // The pull distance scales with screen density, so a multiplier of, say, 100 at density
        // 2.0 gives 200 pixels.
        rankRefresh.setDistanceToTriggerSync((Constants.SWIPE_REFRESH_DPI_MULTIPLIER * activity!!.resources.displayMetrics.density).toInt())
        return view
    }

    override fun onAttach(view: android.view.View) {
        super.onAttach(view)
        // Requests the current ranking type on each attach, including after returning from the
        // details screen.
        adapterSubject.onNext(rankingType)
    }

    /**
     * Hands Mosby the injected instance, so injection in onCreateView must already have run or
     * lateinit throws.
     */
    override fun createPresenter(): RankingPresenter {
        return presenter
    }

    /**
     * Checks loading, then data, then error in that order, and a state with none of them set
     * changes nothing.
     */
    override fun render(rankingState: RankingState) {
        if (rankingState.isLoading) {
            // Loading clears the rows and user team but does not turn the swipe spinner on.
            adapter?.updateData(emptyList(), null, false)
        } else if (rankingState.ranking != null) {
            // Stops the spinner, passes the entries and the user's team to the adapter, and makes
            // the list visible.
            rankRefresh.isRefreshing = false
            adapter?.updateData(rankingState.ranking.entities, rankingState.ranking.userTeam)
            rankingList.visibility = android.view.View.VISIBLE
        } else if (rankingState.error != null) {
            rankRefresh.isRefreshing = false
            (when {
                // On API 21 and above the dialog uses the R.style.Dialog theme, and older versions
                // get the default theme.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> AlertDialog.Builder(activity!!, R.style.Dialog)
                else -> AlertDialog.Builder(activity!!)
            }.setMessage(translator.translate("/app/error/fetchingTeamRankTitle")))
                    .setNegativeButton(translator.translate("/app/common/cancel")) { dialog, _ ->
                        dialog.dismiss()
                    }
                    // Retries loading the currently selected ranking type
                    .setNeutralButton(translator.translate("/app/error/logoutErrorMessage")) { dialog, _ ->
                        refreshSubject.onNext(rankingType)
                        dialog.dismiss()
                    }
                    .show()
        }
    }

    override fun rankingIntent(): Observable<Int> = adapterSubject

    override fun onMenuButtonSelected(index: Int) {
        // Logs the change and stores the index so later refreshes and retries use it, then
        // requests that ranking.
        analytics.logEvent(Constants.statisticsRankingSortingChangedEvent, null)
        rankingType = index
        adapterSubject.onNext(rankingType)
    }


    override fun onTeamSelected(team: RankingTeamUi) {
        // Teams with an empty rounds list are ignored, so only teams with at least one round open
        // details.
        if (team.rounds.isEmpty()) {
            return
        }
        // Pushes onto the router of getHighestParent() instead of this controller's own router,
        // with horizontal slides on both push and pop.
        this.getHighestParent().router.pushController(RouterTransaction.with(RankingDetailsController(team))
                .pushChangeHandler(HorizontalChangeHandler())
                .popChangeHandler(HorizontalChangeHandler()))
    }
}
