/*
 * Holds missions in memory by Int id and serves them as single-emission Observables of either
 * active or completed lists.
 */
package com.galrebex.Technician_Companion_App.data.cache

import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission
import io.reactivex.Observable

class MissionCache {
    /**
     * Callers write here directly, and the insertion order sets the order of active results.
     */
    val missions = LinkedHashMap<Int, Mission>()

    fun hasCache(): Boolean = missions.size > 0

    fun getActiveMissions(): Observable<List<Mission>> {
        val filteredList = missions.values.filter { mission ->
            !mission.isCompleted
        }
        return Observable.just(filteredList)
    }

    /**
     * Any completed mission with a null completeDate makes the sort throw; with none completed,
     * one empty list is emitted.
     */
    fun getCompletedMission(): Observable<List<Mission>> {
        val filteredList = missions.values.filter { mission ->
            mission.isCompleted
        }
        // Most recently completed missions first
        return Observable.fromIterable(filteredList)
            .sorted { o1, o2 ->  o2.completeDate!!.compareTo(o1.completeDate)}
            .toList().toObservable()
    }

    fun clearCache() {
        missions.clear()
    }
}
