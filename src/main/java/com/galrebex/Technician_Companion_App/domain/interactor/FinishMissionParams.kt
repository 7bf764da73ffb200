package com.galrebex.Technician_Companion_App.domain.interactor

import android.util.ArrayMap

import java.io.File

/**
 * Parameters used to finish an active mission. You can finish a mission by uploading a photo, a video or a text
 * Depending on the mission you should be using or not using a specific field
 */
class FinishMissionParams(val missionId: Int,
                          val photo: File?,
                          val video: File?,
                          val text: String?,
                          val qAndA: ArrayMap<Int, String>?){

    /**
     * Each factory fills only its own payload field and leaves the other two null. qAndA is passed
     * through unchanged and may be null. The payload itself is also nullable.
     */
    companion object{

        /**
         * Finish a mission by uploading a photo
         */
        fun forPhotoMission(missionId: Int, photo: File?,
                            qAndA: ArrayMap<Int, String>?):  FinishMissionParams{
            return FinishMissionParams(missionId,photo, null, null, qAndA)
        }

        /**
         * Finish a mission by uploading a video
         */
        fun forVideoMission(missionId: Int, video: File?,
                            qAndA: ArrayMap<Int, String>?):  FinishMissionParams{
            return FinishMissionParams(missionId, null, video, null, qAndA)
        }

        /**
         * Finish a mission by uploading a text
         */
        fun forMission(missionId: Int, text: String?,
                       qAndA: ArrayMap<Int, String>?): FinishMissionParams{
            return FinishMissionParams(missionId, null, null, text, qAndA)
        }
    }
}
