/*
 * Renders a team profile screen: name, district, country with a flag emoji, and team leader.
 * onCreateView inflates and binds the layout, hooks up the photo view and back button, then
 * injects the presenter and translator, so that injection must come before the presenter is
 * requested. The presenter listens to getTeamProfileIntent, loads the team from the use case, and
 * pushes each TeamViewState into render. Photo changes go through TeamPhotoView: a permission
 * result may open its picker, and the picked file comes back through onActivityResult to be
 * uploaded.
 */
package com.galrebex.Technician_Companion_App.ui.team_profile

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.hannesdorfmann.mosby3.MviController
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.ImagePicker
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.toEmoji
import com.galrebex.Technician_Companion_App.di.ui.TeamProfileModule
import com.galrebex.Technician_Companion_App.domain.interactor.TeamViewState
import com.galrebex.Technician_Companion_App.ui.home.vista.TeamPhotoView

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Acts as both the Mosby controller and its own view, so the presenter drives it through the
 * TeamProfileView methods.
 */
class TeamProfileController() : MviController<TeamProfileView, TeamProfilePresenter>(), TeamProfileView {
    @Inject internal lateinit var teamProfilePresenter: TeamProfilePresenter

    @Inject internal lateinit var translator: Translator
    @BindView(R.id.teamName) internal lateinit var teamName: TextView
    @BindView(R.id.teamDistrict) internal lateinit var teamDistrict: TextView
    @BindView(R.id.teamCountry) internal lateinit var teamCountry: TextView
    @BindView(R.id.teamCountryLbl) internal lateinit var teamCountryLbl: TextView
    @BindView(R.id.teamLeader) internal lateinit var teamLeader: TextView
    @BindView(R.id.teamLeaderLbl) internal lateinit var teamLeaderLbl: TextView
    @BindView(R.id.languageImg) internal lateinit var languageImage: TextView
    @BindView(R.id.teamPhotoView) internal lateinit var teamPhotoView: TeamPhotoView
    @BindView(R.id.backBtn) internal lateinit var backBtn: ImageButton

    /**
     * Runs the injection here, after binding, because createPresenter and render both read fields
     * that are set only by the injector.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_team_profile, container, false)
        ButterKnife.bind(this, view)
        // Gives the photo view a reference to this controller so picker and permission results
        // come back here.
        teamPhotoView.controller = this
        teamPhotoView.photoBtnContainer.visibility = View.VISIBLE
        backBtn.setOnClickListener { router.popCurrentController() }

        (applicationContext as VistaApplication).userComponent!!.plus(TeamProfileModule()).inject(this)
        return  view
    }

    override fun getTeamProfileIntent(): Observable<Boolean> {
        // Emits true once per subscription, which makes the presenter load the team a single time.
        return Observable.just(true)
    }

    override fun render(state: TeamViewState) {
        // Only TeamData changes the views; the other states leave whatever was shown last.
        when (state) {
            is TeamViewState.TeamData ->  {
                languageImage.text = toEmoji(state.team.country.isoCode)
                teamName.text = state.team.realName
                teamDistrict.text = state.team.district.name
                teamCountryLbl.text = translator.translate("/term/country")
                teamLeaderLbl.text = translator.translate("/term/teamLeader")
                // The OR adds underlining and keeps the label's existing paint flags, so repeated
                // renders leave them unchanged.
                teamCountryLbl.paintFlags = teamCountryLbl.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                teamLeaderLbl.paintFlags = teamLeaderLbl.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // Picks the first member whose type is TEAM_LEADER, and shows an empty string if
                // the member list is null or has no such entry.
                teamLeader.text = state.team.teamMembers?.firstOrNull {
                    it.type == "TEAM_LEADER" }?.realName ?: ""
                teamCountry.text = state.team.country.name
            }
            TeamViewState.InProgress, is TeamViewState.Error -> {}
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the image picker started from the team photo view
        if (requestCode == 1233) {

            // If no file comes back from the result, for example when the picker is cancelled,
            // nothing is uploaded.
            ImagePicker.getFileFromResult(activity!!, resultCode, data)?.let {
                teamPhotoView.uploadPhoto(it)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Both requested permissions must be granted before the picker is shown
        if (requestCode == Constants.READ_EXT_STORAGE_PERMISSION_CODE && grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
            teamPhotoView.showPicker()
        // The superclass is called whatever the outcome, including for request codes this
        // controller does not handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun createPresenter(): TeamProfilePresenter {
        // Hands Mosby the injected instance instead of building a new one, so it fails if
        // onCreateView has not injected it yet.
        return teamProfilePresenter
    }

}
