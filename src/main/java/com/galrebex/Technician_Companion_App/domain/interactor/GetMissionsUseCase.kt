/*
 * Produces the missions screen state from two merged sources: a first load chosen by the params,
 * and a reload each time the provider signals a cache refresh. After a leading loading state, each
 * list is sorted and wrapped in a loaded state. An error from either source becomes a final error
 * state, after which refreshes are no longer observed.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionViewState
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

import io.reactivex.Observable

import javax.inject.Inject

class GetMissionsUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val missionProvider: MissionProvider
) : UseCase<MissionViewState, MissionParams?>(postExecutionThread) {

    override fun buildUseCaseObservable(params: MissionParams?): Observable<MissionViewState> {
        return Observable.merge(
            if (params != null) getParamSpecificObservable(params, false) else missionProvider.getAllMission(),
            missionProvider.cacheRefreshNotifier()
                .switchMap {
                    if (params != null) getParamSpecificObservable(params, true) else missionProvider.getAllMission()
                })
            .map {
                // sortedBy on a Boolean puts unexpired missions first and is stable, so [expired
                // A, live B, expired C] becomes [B, A, C].
                MissionViewState(false, it.sortedBy { it.hasExpired }, null)
            }.startWith(
                MissionViewState(true, null, null)
            ).onErrorReturn {
                MissionViewState(false, null, it)
            }
    }

    // A cache refresh reads from the cache, so skipCache is only honoured otherwise.
    private fun getParamSpecificObservable(params: MissionParams, forceCache: Boolean): Observable<List<Mission>> {
        // Checked in order, so onlyCompleted wins over singleMission, which wins over active; with
        // none set, all missions load.
        return when {
            params.onlyCompleted -> missionProvider.getCompletedMissions(if (forceCache) false else params.skipCache)
            params.singleMission -> missionProvider.getLatestMission(if (forceCache) false else params.skipCache)
            params.active -> missionProvider.getActiveMissions(if (forceCache) false else params.skipCache)
            else -> missionProvider.getAllMission()
        }
    }
}
