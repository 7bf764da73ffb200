/*
 * Turns the view's load intent into team view states by calling the user team use case and sending
 * each state to render.
 */
package com.galrebex.Technician_Companion_App.ui.team_profile

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.GetUserTeamUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.TeamViewState

class TeamProfilePresenter( private val userTeamUseCase: GetUserTeamUseCase): MviBasePresenter<TeamProfileView, TeamViewState>() {
    override fun bindIntents() {
        val teamDataObservable =
            intent(TeamProfileView::getTeamProfileIntent).switchMap {
                userTeamUseCase.asObservable(null)
            }
        subscribeViewState(teamDataObservable, TeamProfileView::render)
    }

}
