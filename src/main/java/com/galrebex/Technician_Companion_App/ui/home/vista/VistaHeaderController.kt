/*
 * Shows the user's team points, ranking position and wildcards as a header, and routes the
 * header's child views to navigation and the team photo flow. The controller runs as a Mosby MVI
 * view: onCreateView binds the layout and injects the RankingPresenter, createPresenter hands that
 * instance back, and the presenter feeds RankingState into render. The intents it exposes request
 * one ranking load and no refreshes. The latest mission view and the team photo view call back
 * into this controller, which either moves the top-level NavigationController or pushes a mission
 * screen. The team photo view's permission and picker results come back here and are passed to
 * teamView.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista

import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bluelinelabs.conductor.RouterTransaction
import com.hannesdorfmann.mosby3.MviController
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.ImagePicker
import com.galrebex.Technician_Companion_App.common.VerticalChangeHandlerCustom
import com.galrebex.Technician_Companion_App.common.getHighestParent
import com.galrebex.Technician_Companion_App.di.ui.RankingModule
import com.galrebex.Technician_Companion_App.domain.interactor.RankingState
import com.galrebex.Technician_Companion_App.ui.NavigationController
import com.galrebex.Technician_Companion_App.ui.missions.MissionStepController
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission
import com.galrebex.Technician_Companion_App.ui.stats.RankingPresenter
import com.galrebex.Technician_Companion_App.ui.stats.RankingView

import io.reactivex.Observable

import javax.inject.Inject

class VistaHeaderController:MviController<RankingView, RankingPresenter>(),RankingView,LatestMissionClickListener {

    @BindView(R.id.starValue)
    lateinit var totalPointsLbl:TextView
    @BindView(R.id.wildcardValue)
    lateinit var totalRankingLbl: TextView
    @BindView(R.id.wildCardValue)
    lateinit var wildCardValueLbl: TextView


    @BindView(R.id.teamPhotoView)
    lateinit var teamView:TeamPhotoView

    /**
     * createPresenter returns the field injected here, so injection has to finish before the
     * presenter is created.
     */
    override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup): View {
        val view=inflater.inflate(R.layout.controller_vista_header, vg, false)
        ButterKnife.bind(this,view)

        val userComponent=(applicationContext as VistaApplication).userComponent
        // The !! throws if the application has no user component.
        userComponent!!.plus(RankingModule()).inject(this)
        // Both child views report clicks to this controller, which acts as their listener.
        teamView.controller = this
        latestMissionView.listener = this




        return view
    }

    @BindView(R.id.latestMissionView)
    lateinit var latestMissionView:LatestMissionView

    override fun showAllMissionClicked() {

        // Nothing happens unless the topmost parent is a NavigationController.
        val parent = getHighestParent(this)
        if(parent is NavigationController) {
            // Moves to page 1 without animation and selects actionVista, so the pager and the
            // bottom navigation show the same tab.
            parent.contentContainer.setCurrentItem(1, false)
            parent.navView.selectedItemId = R.id.actionVista
        }
    }

    override fun rankingIntent(): Observable<Int> {
        // Emits a single 0, which asks for one ranking load when the view binds.
        return Observable.just(0)
    }

    override fun refreshIntent(): Observable<Int> {
        // Completes without emitting, so this header never asks for a refresh.
        return Observable.empty()
    }

    override fun render(rankingState: RankingState) {
        // A null ranking or userTeam leaves the labels showing their previous values.
        val userTeam = rankingState.ranking?.userTeam
        if (userTeam != null) {
            totalPointsLbl.text = userTeam.points.toString()
            totalRankingLbl.text = userTeam.position.toString()
            wildCardValueLbl.text = userTeam.wildcards.toString()


        }
    }

    override fun doLatestMission(mission: Mission) {

                  // The mission step goes onto the topmost parent's router rather than this
                  // controller's, and VerticalChangeHandlerCustom animates its removal.
                  getHighestParent(this).router.pushController(
                    RouterTransaction.with(MissionStepController(mission))
                            .popChangeHandler(VerticalChangeHandlerCustom()))
    }

    override fun createPresenter(): RankingPresenter {
        return presenter
    }

    @Inject
    internal lateinit var presenter: RankingPresenter


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result of the team photo picker
        if(requestCode== 1233){
            // The !! throws if the controller is not attached to an activity, and a null file
            // skips the upload.
            val file= ImagePicker.getFileFromResult(this.activity!!,resultCode,data)
            if(file!=null)teamView.uploadPhoto(file)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // both requested permissions must be granted before the picker opens
        if(requestCode==Constants.READ_EXT_STORAGE_PERMISSION_CODE && grantResults.size > 1 && grantResults[0]== PackageManager.PERMISSION_GRANTED
                && grantResults[1]== PackageManager.PERMISSION_GRANTED){
            teamView.showPicker()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


}
