/*
 * Reuses PhotoMission for all data and behaviour of a video-shooting mission, changing only the
 * large and small icons it returns.
 */
package com.galrebex.Technician_Companion_App.ui.missions.entities

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.galrebex.Technician_Companion_App.R

import java.util.Date

/**
 * Every constructor argument is forwarded unchanged to PhotoMission in the same order, with
 * mediaURL passed by name; mediaURL may be null. This class declares no Parcel constructor,
 * writeToParcel or CREATOR of its own.
 */
class ShootVideoMission(dataTitle: String,
                        dataText: String,
                        id:Int,
                        round: Int,
                        title: String,
                        description: String,
                        debriefTitle: String,
                        debriefText: String,
                        endDate: String,
                        points: Int,
                        isCompleted: Boolean,
                        hasExpired: Boolean,
                        completedDate: Date?,
                        memberStatus: List<MemberStatus>,
                        selfComplete: Boolean,
                        mediaURL: String?): PhotoMission(dataTitle, dataText, id, round, title, description, debriefTitle, debriefText, endDate, points, isCompleted, hasExpired, completedDate,  memberStatus, selfComplete, mediaURL = mediaURL) {
    /**
     * The !! turns a missing ic_shoot_video resource into a NullPointerException instead of a null
     * drawable.
     */
    override fun getDrawable(context: Context): Drawable =
            ContextCompat.getDrawable(context, R.drawable.ic_shoot_video  )!!


    override fun getSmallDrawable(context: Context): Drawable =
            ContextCompat.getDrawable(context, R.drawable.ic_shoot_video_small  )!!

}
