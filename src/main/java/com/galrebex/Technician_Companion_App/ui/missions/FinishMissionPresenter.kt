/*
 * Submits a finished mission through FinishMissionUseCase and renders each resulting
 * FinishMissionState. The caller sets text, file and qAndA on the presenter before the view emits
 * the mission. They are read only when the intent arrives, so values set later apply to the next
 * submission.
 */
package com.galrebex.Technician_Companion_App.ui.missions

import android.util.ArrayMap

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.FinishMissionParams
import com.galrebex.Technician_Companion_App.domain.interactor.FinishMissionUseCase
import com.galrebex.Technician_Companion_App.ui.missions.entities.PhotoMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.ShootVideoMission

import java.io.File

import javax.inject.Inject

class FinishMissionPresenter @Inject constructor(
        private val finishMissionUseCase: FinishMissionUseCase
) : MviBasePresenter<FinishMissionView, FinishMissionState>() {

    /**
     * Sent only for missions that are neither video nor photo.
     */
    var text: String? = null

    /**
     * Sent as video or photo depending on the mission type, and left out otherwise.
     */
    var file: File? = null

    /**
     * Passed unchanged for every mission type.
     */
    var qAndA: ArrayMap<Int, String>? = null

    override fun bindIntents() {
        // switchMap disposes a submission still in progress if another mission is emitted.
        val finishMissionStates = intent(FinishMissionView::finishMissionIntent)
                .switchMap {

                    when (it) {

                        // the recorded file is sent as the video
                        is ShootVideoMission -> finishMissionUseCase.asObservable(FinishMissionParams(it.id,
                                null,
                                file,
                                null,
                                qAndA))

                        // the recorded file is sent as the photo
                        is PhotoMission -> finishMissionUseCase.asObservable(FinishMissionParams(it.id,
                                file,
                                null,
                                null,
                                qAndA))

                        else -> finishMissionUseCase.asObservable(FinishMissionParams(it.id,
                                null,
                                null,
                                text,
                                qAndA))

                    }

                }

        subscribeViewState(finishMissionStates, FinishMissionView::render)

    }

}
