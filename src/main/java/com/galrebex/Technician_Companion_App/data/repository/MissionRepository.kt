/*
 * Supplies missions and submits mission completions, sitting between the backend service, a
 * mission cache and a mapper. Each query reads the cache when the cache has data and the caller
 * does not ask to skip it. Otherwise it filters the mapped backend stream, which is built once
 * when the repository is constructed. Completion uploads a video or photo first. When questions
 * and answers are also given, the completion status is sent only after the upload emits. Every
 * completion call reduces its result to whether the HTTP response was successful.
 */
package com.galrebex.Technician_Companion_App.data.repository

import android.util.ArrayMap

import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.cache.MissionCache
import com.galrebex.Technician_Companion_App.data.entities.MissionCompletionStatus
import com.galrebex.Technician_Companion_App.data.mapper.MissionMapper
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

class MissionRepository @Inject constructor(
        private val vistaService: VistaService,
        private val missionCache: MissionCache,
        private val missionMapper: MissionMapper
) : MissionProvider {

    /**
     * Missions from the backend, mapped to Mission objects
     */
    private val baseMissionObs = vistaService.getMissions().map {
        missionMapper.map(it)
    }

    /**
     * Clears the cache as a side effect of each emitted list, before the list reaches subscribers;
     * nothing here refills it.
     */
    override fun getAllMission(): Observable<List<Mission>> = baseMissionObs.doOnNext { missionCache.clearCache() }

    /**
     * Returns the mapper's subject as is, so invalidation signals come from the mapper, not from
     * this repository.
     */
    override fun cacheRefreshNotifier(): Observable<Boolean> = missionMapper.invalidateCacheSubject

    /**
     * Completed missions, most recently completed first.
     */
    override fun getCompletedMissions(skipCache: Boolean): Observable<List<Mission>> = when {
        // The cache is used only when it has data and skipCache is false; either condition failing
        // sends the query to the backend.
        missionCache.hasCache() && !skipCache -> missionCache.getCompletedMission()
        else -> baseMissionObs.flatMap { missionList ->
            Observable.fromIterable(missionList)
                    .filter { it.isCompleted }
                    .sorted { current, previous -> previous.completeDate!!.compareTo(current.completeDate) }
        }.toList().toObservable()
    }

    /**
     * The first mission that is not self-completed, not expired and not completed.
     */
    override fun getLatestMission(skipCache: Boolean): Observable<List<Mission>> = when {
        // firstElement keeps at most one match, so the result is a list of zero or one mission; it
        // is empty when every cached mission is self-completed, expired or completed.
        missionCache.hasCache() && !skipCache -> Observable.fromIterable(missionCache.missions.values)
                .filter { !it.selfComplete && !it.hasExpired && !it.isCompleted }
                .firstElement()
                .toObservable()
                .toList()
                .toObservable()

        else -> baseMissionObs.flatMap { missionList ->
            Observable.fromIterable(missionList)
                    .filter { !it.selfComplete && !it.hasExpired && !it.isCompleted }
                    .firstElement()
                    .toObservable()
        }.toList().toObservable()
    }

    override fun getActiveMissions(skipCache: Boolean): Observable<List<Mission>> = when {
        // Active only means not completed, so unlike getLatestMission this keeps expired and
        // self-completed missions.
        missionCache.hasCache() && !skipCache -> missionCache.getActiveMissions()

        else -> baseMissionObs.flatMap { missionList ->
            Observable.fromIterable(missionList)
        }.filter { !it.isCompleted }.toList().toObservable()
    }


    override fun finishMission(
            missionId: Int,
            video: File?,
            photo: File?,
            text: String?,
            qAndA: ArrayMap<Int, String>?
    ): Observable<Boolean> {

        // check for self completed
        val hasTextOrQnA = text != null || qAndA != null

        // The first field is true only when neither text nor qAndA is given, otherwise null. For
        // example, text "done" with no qAndA gives (null, "done", null).
        val completionStatus = MissionCompletionStatus(if (!hasTextOrQnA) true else null, text, qAndA)

        // check for media
        // video
        if (video != null) {

            // video with questions and answers
            if (qAndA != null) {
                // switchMap sends the status only after the upload emits and discards the upload's
                // Boolean; the returned value reflects the status call alone.
                return finishVideoMission(missionId, video).switchMap {
                    vistaService.completeMission(missionId, completionStatus)
                        .map { it.isSuccessful }
                }
            }

            // Without qAndA only the video is uploaded, and completionStatus, including any text,
            // is not sent.
            return finishVideoMission(missionId, video)
        }
        // photo
        else if (photo != null) {

            // photo with questions and answers
            if (qAndA != null) {
                return finishPhotoMission(missionId, photo).switchMap {
                    vistaService.completeMission(missionId, completionStatus)
                        .map { it.isSuccessful }
                }
            }

            return finishPhotoMission(missionId, photo)
        } else {
            // With no media the status alone is sent; this is the self-completed path when text
            // and qAndA are both null.
            return vistaService.completeMission(missionId, completionStatus).map { it.isSuccessful }
        }
    }

    override fun finishVideoMission(
            missionId: Int,
            video: File
    ): Observable<Boolean> {

        val videoBody = RequestBody.create(MediaType.parse("video/mp4"), video)

        val body = mutableMapOf<String, RequestBody>().apply {
            // The key closes the quoted part name, so a multipart part-map header would read name
            // video with the file's name as filename.
            put("video\"; filename=\"${video.name}", videoBody)
        }

        return vistaService.completeVideoMission(missionId, body).map { it.isSuccessful }
    }

    override fun finishPhotoMission(missionId: Int, photo: File): Observable<Boolean> {
        val photoBody = RequestBody.create(MediaType.parse("image/*"), photo)

        val body = mutableMapOf<String, RequestBody>().apply {
            // Same key pattern as the video upload, giving the photo part its file's name as
            // filename.
            put("photo\"; filename=\"${photo.name}", photoBody)
        }

        return vistaService.completePhotoMission(missionId, body).map { it.isSuccessful }
    }
}
