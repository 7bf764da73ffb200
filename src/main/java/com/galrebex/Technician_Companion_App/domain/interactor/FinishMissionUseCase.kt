package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider
import com.galrebex.Technician_Companion_App.ui.missions.FinishMissionState

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Use case used to finish an active mission. You can finish a mission by uploading a photo, a video or a text
 * Depending on the mission one of those three fields must be used and the others should be null
 */
class FinishMissionUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val missionProvider: MissionProvider
): UseCase<FinishMissionState, FinishMissionParams>(postExecutionThread) {

    override fun buildUseCaseObservable(params: FinishMissionParams?): Observable<FinishMissionState> {
        // Null params give an empty stream, so the observer only receives onComplete.
        return params?.let {

                // A loading state is emitted first, then one state per provider result. An error
                // becomes a final state that carries it instead of reaching onError.
                missionProvider.finishMission(it.missionId, it.video, it.photo, it.text, it.qAndA)
                    .map { FinishMissionState(false, missionSuccess = it, error = null) }
                    .startWith(FinishMissionState(true, false, null))
                    .onErrorReturn { e -> FinishMissionState(false, false, e) }

        } ?: Observable.empty()
    }

}
