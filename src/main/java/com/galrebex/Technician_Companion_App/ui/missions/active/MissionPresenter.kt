/*
 * Turns the view's two intent streams into mission loads and sends each resulting view state to
 * the view's render. Each stream is switch-mapped through the use case, and the two results are
 * merged into one state stream.
 */
package com.galrebex.Technician_Companion_App.ui.missions.active

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.GetMissionsUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.MissionParams

import io.reactivex.Observable

import javax.inject.Inject

class MissionPresenter
@Inject constructor(private val missionsUseCase: GetMissionsUseCase)
    : MviBasePresenter<MissionListView, MissionViewState>() {


    override fun bindIntents() {

        val loadInitial: Observable<MissionViewState> =
                intent(MissionListView::missionIntent)
                        .switchMap {
                            missionsUseCase.asObservable(it)
                        }

        val refreshValues: Observable<MissionViewState> =
                intent(MissionListView::refreshIntent)
                        .switchMap {
                            missionsUseCase.asObservable(it)
                        }

        // States from either intent reach render in arrival order; nothing combines them with
        // earlier states.
        val loadData = Observable.merge(loadInitial, refreshValues)

        subscribeViewState(loadData, MissionListView::render)
    }
}
