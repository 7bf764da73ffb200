/*
 * Shows a list of missions that the presenter loads under a fixed filter, using Mosby's MVI
 * pattern. The presenter subscribes to missionIntent for the first load and to refreshIntent for
 * reloads, then calls render with each MissionViewState. onCreateView must bind the views and
 * inject the dependencies before it builds the adapter, because the adapter needs the injected
 * translator. A tapped row comes back through onMissionClicked, which opens the mission's step
 * screen on the top-level router.
 */
package com.galrebex.Technician_Companion_App.ui.missions.collected

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.bluelinelabs.conductor.RouterTransaction
import com.google.firebase.analytics.FirebaseAnalytics
import com.hannesdorfmann.mosby3.MviController
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.VerticalChangeHandlerCustom
import com.galrebex.Technician_Companion_App.common.getHighestParent
import com.galrebex.Technician_Companion_App.di.ui.MissionModule
import com.galrebex.Technician_Companion_App.domain.interactor.MissionParams
import com.galrebex.Technician_Companion_App.ui.missions.MissionStepController
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionClickListener
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionListView
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionPresenter
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionViewState
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class CollectedListController : MviController<MissionListView, MissionPresenter>(), MissionListView, MissionClickListener {
    @Inject lateinit var translator: Translator
    @Inject lateinit var analytics: FirebaseAnalytics
    @Inject lateinit var presenter: MissionPresenter

    @BindView(R.id.missionList) lateinit var completedMissionList: RecyclerView
    @BindView(R.id.missionRefresh) lateinit var missionRefresh: SwipeRefreshLayout

    private lateinit var adapter: CollectedMissionAdapter

    /**
     * A BehaviorSubject keeps its latest value and replays it to new subscribers, so a
     * refreshMissions call made before the presenter subscribes still causes a reload once it
     * does.
     */
    private val refreshSubject = BehaviorSubject.create<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_mission_list, vg, false)

        ButterKnife.bind(this, view)

        (applicationContext as VistaApplication).userComponent!!
                .plus(MissionModule())
                .inject(this)

        completedMissionList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // The adapter starts with an empty list and gets missions only when render replaces its
        // list.
        adapter = CollectedMissionAdapter(activity!!, emptyList(), this, translator)
        completedMissionList.adapter = adapter

        // The pull distance needed to start a refresh scales with screen density, so density 2.0
        // doubles the pixel distance compared with density 1.0.
        missionRefresh.setDistanceToTriggerSync((Constants.SWIPE_REFRESH_DPI_MULTIPLIER * activity!!.resources.displayMetrics.density).toInt())

        return view
    }

    override fun createPresenter() = presenter

    override fun render(missionViewState: MissionViewState) {
        // The spinner is cleared on every render, even when the state carries no missions.
        missionRefresh.isRefreshing = false

        // If missions is null, the list keeps whatever it showed before. If it is empty, the
        // RecyclerView is hidden but the adapter keeps its old data.
        missionViewState.missions?.let {
            if (it.isEmpty()) {
                completedMissionList.visibility = View.GONE
            } else {
                completedMissionList.visibility = View.VISIBLE

                adapter.missionList = it
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Emits one value when subscribed, which starts the first load, and then completes.
     */
    override fun missionIntent(): Observable<MissionParams> = Observable.just(MissionParams.filter(true, false, false, false))

    /**
     * User swipes, which are logged to analytics, and programmatic refreshMissions calls are
     * merged into one stream. Each is mapped to the same filter, which differs from the initial
     * load only in its last flag.
     */
    override fun refreshIntent(): Observable<MissionParams> =
            Observable.merge(
                    RxSwipeRefreshLayout.refreshes(missionRefresh).doOnNext { analytics.logEvent(Constants.missionsCompleteMissionListUserRefreshedEvent, null) },
                    refreshSubject
            ).map { MissionParams.filter(true, false, false, true) }

    /**
     * Pushing onto the highest parent's router lets the step screen sit above the whole controller
     * hierarchy. The custom vertical handler animates only the pop back to this list.
     */
    override fun onMissionClicked(mission: Mission) {
        this.getHighestParent().router.pushController(RouterTransaction.with(
                MissionStepController(mission))
                .popChangeHandler(VerticalChangeHandlerCustom()))
    }

    fun refreshMissions() {
        refreshSubject.onNext(true)
    }
}
