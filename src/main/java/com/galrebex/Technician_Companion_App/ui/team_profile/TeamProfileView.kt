/*
 * Contract for the team profile screen: one load intent stream in, and rendering of team view
 * states out.
 */
package com.galrebex.Technician_Companion_App.ui.team_profile

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.galrebex.Technician_Companion_App.domain.interactor.TeamViewState

import io.reactivex.Observable

interface TeamProfileView : MvpView {
    fun getTeamProfileIntent(): Observable<Boolean>
    fun render(state: TeamViewState)
}
