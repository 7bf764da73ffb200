/*
 * Emits the mission to finish and receives render calls with the submission's progress, success or
 * error.
 */
package com.galrebex.Technician_Companion_App.ui.missions

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

import io.reactivex.Observable

interface FinishMissionView : MvpView {

    fun finishMissionIntent() : Observable<Mission>

    fun render(finishMissionState: FinishMissionState)

}
