/*
 * Contract for reading and completing missions as RxJava streams. The active, latest and completed
 * lists take a skipCache flag, while getAllMission takes none, and cacheRefreshNotifier emits
 * Boolean events about the cache.
 */
package com.galrebex.Technician_Companion_App.domain.provider

import android.util.ArrayMap

import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

import io.reactivex.Observable

import java.io.File

interface MissionProvider {
    fun getAllMission(): Observable<List<Mission>>

    fun getActiveMissions(skipCache: Boolean): Observable<List<Mission>>

    fun getLatestMission(skipCache: Boolean): Observable<List<Mission>>

    fun cacheRefreshNotifier(): Observable<Boolean>

    /**
     * Every input is nullable, so any mix can be sent; the photo-only and video-only variants
     * require their file.
     */
    fun finishMission(
        missionId: Int,
        video: File?,
        photo: File?,
        text: String?,
        qAndA: ArrayMap<Int, String>?
    ): Observable<Boolean>

    fun finishPhotoMission(missionId: Int, photo: File): Observable<Boolean>

    fun getCompletedMissions(skipCache: Boolean): Observable<List<Mission>>

    fun finishVideoMission(missionId: Int, video: File): Observable<Boolean>
}
