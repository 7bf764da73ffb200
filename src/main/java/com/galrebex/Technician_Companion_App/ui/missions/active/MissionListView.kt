/*
 * Defines what the presenter needs from the mission screen: two streams of load requests and a
 * render callback for results.
 */
package com.galrebex.Technician_Companion_App.ui.missions.active

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.galrebex.Technician_Companion_App.domain.interactor.MissionParams

import io.reactivex.Observable

interface MissionListView : MvpView{

    fun missionIntent(): Observable<MissionParams>

    fun refreshIntent(): Observable<MissionParams>

    fun render(missionViewState: MissionViewState)
}
