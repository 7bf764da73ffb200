/*
 * Turns each logout emission from the view into a run of the logout use case and passes every
 * resulting LogoutState to render.
 */
package com.galrebex.Technician_Companion_App.ui.more

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.LogoutState
import com.galrebex.Technician_Companion_App.domain.interactor.LogoutUseCase

import javax.inject.Inject

class LogoutPresenter @Inject constructor(
    private val logoutUseCase: LogoutUseCase
) : MviBasePresenter<LogoutView, LogoutState>() {

    override fun bindIntents() {
        val logoutIntent = intent {
            it.logoutIntent()
                .switchMap {
                    // switchMap drops an unfinished logout when a newer click arrives.
                    logoutUseCase.asObservable(null)
                }
        }

        subscribeViewState(logoutIntent, LogoutView::render)
    }
}
