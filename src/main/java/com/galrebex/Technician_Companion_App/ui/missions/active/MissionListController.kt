/*
 * Shows missions in a pull-to-refresh list that the adapter splits into active and expired ones,
 * and opens a mission's step screen when one is tapped. onCreateView binds the views and runs
 * injection, and both must happen before the other members touch them. A swipe or the onAttach
 * push into refreshSubject becomes the same MissionParams in refreshIntent. The presenter loads
 * missions for those params and returns view states through render. Tapping a self-completed
 * mission first shows a confirmation dialog.
 */
package com.galrebex.Technician_Companion_App.ui.missions.active

import android.app.AlertDialog
import android.os.Build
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
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.VerticalChangeHandlerCustom
import com.galrebex.Technician_Companion_App.common.getHighestParent
import com.galrebex.Technician_Companion_App.di.ui.MissionModule
import com.galrebex.Technician_Companion_App.domain.interactor.MissionParams
import com.galrebex.Technician_Companion_App.ui.missions.MissionStepController
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class MissionListController : MviController<MissionListView, MissionPresenter>(),
        MissionClickListener, MissionListView{



    @Inject lateinit var presenter: MissionPresenter
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var translator: Translator
    @Inject lateinit var analytics: FirebaseAnalytics

    @BindView(R.id.missionList) lateinit var missionList: RecyclerView
    @BindView(R.id.missionRefresh) lateinit var missionRefresh: SwipeRefreshLayout

    private lateinit var adapter: MissionListAdapter
    /**
     * A BehaviorSubject keeps its latest value and hands it to a subscriber that arrives later, so
     * a refresh pushed in onAttach still reaches the presenter if it subscribes afterwards.
     */
    private val refreshSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()



    override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_mission_list, vg, false)
        ButterKnife.bind(this, view)
        (applicationContext as VistaApplication)
                .userComponent!!
                .plus(MissionModule())
                .inject(this)
        missionList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = MissionListAdapter(activity!!, emptyList(), emptyList(), this, translator)
        missionList.adapter = adapter
        // Scales the constant by screen density to get pixels, so a density of 2.0 doubles the
        // pull distance needed to trigger a refresh.
        missionRefresh.setDistanceToTriggerSync((Constants.SWIPE_REFRESH_DPI_MULTIPLIER * activity!!.resources.displayMetrics.density).toInt())
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Shows the spinner and asks for a load each time the view attaches; render clears the
        // spinner once missions arrive.
        missionRefresh.isRefreshing = true
        refreshSubject.onNext(true)
    }
    override fun onMissionClicked(mission: Mission) {
        // Completed missions are not opened directly; the dialog's positive button still lets the
        // user review the mission through showMission.
        if (mission.selfComplete) {
            analytics.logEvent(Constants.missionsTriedToStartAlreadyCompletedMissionEvent, null)
            val dialog: AlertDialog.Builder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog = AlertDialog.Builder(activity, R.style.Dialog)
            } else {
                dialog = AlertDialog.Builder(activity)
            }
            dialog.setTitle(translator.translate("/app/common/missionCompletedTitle"))
                    .setMessage(translator.translate("/app/common/missionCompletedText"))
                    .setPositiveButton(translator.translate("/app/mission/reviewMission")) { dialog, which ->
                        showMission(mission)
                    }
                    .setNegativeButton(translator.translate("/app/common/cancel")){ dialog, which ->
                        dialog.dismiss()
                    }
                    .show()
        } else {
            showMission(mission)
        }
    }

    private fun showMission(mission: Mission){
        // Pushes onto the router of the controller returned by getHighestParent, with the custom
        // vertical handler used when the step screen is popped.
        getHighestParent(this@MissionListController).router.pushController(RouterTransaction.with(
                MissionStepController(mission))
                .popChangeHandler(VerticalChangeHandlerCustom()))
    }

    override fun createPresenter(): MissionPresenter {
        // Returns the injected instance, so it relies on injection in onCreateView having already
        // run.
        return presenter
    }

    override fun render(missionViewState: MissionViewState) {
        // A null mission list leaves the screen unchanged, including a running spinner. An empty
        // list hides the RecyclerView without updating the adapter.
        missionViewState.missions?.let {
            if (it.isEmpty()) {
                missionList.visibility = View.GONE
            } else {
                missionList.visibility = View.VISIBLE
                // With three missions of which one has expired, the adapter gets two active
                // missions and one failed mission.
                adapter.activeMissions = it.filter { !it.hasExpired }
                adapter.failedMissions = it.filter { it.hasExpired }
                adapter.notifyDataSetChanged()
            }
            missionRefresh.isRefreshing = false
        }

    }

    override fun missionIntent(): Observable<MissionParams> {
        // Emits nothing, so the presenter's loads come only from refreshIntent.
        return Observable.empty()
    }


    override fun refreshIntent(): Observable<MissionParams> {
        return Observable.merge(
                    RxSwipeRefreshLayout.refreshes(missionRefresh)
                            .doOnNext{analytics.logEvent(Constants.missionsIncompleteMissionListUserRefreshedEvent, null)},
                        refreshSubject
                )
                .map { MissionParams.filter(false, false, true, true) }
    }



}
