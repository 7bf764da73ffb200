/*
 * Passes every constructor argument unchanged to VideoMission and adds no fields, overrides or
 * parcel code of its own.
 */
package com.galrebex.Technician_Companion_App.ui.missions.entities

import java.util.Date

class FirstMission(
    videoTitle: String,
    videoUrl: String,
    id: Int,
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
): VideoMission(
    videoTitle,
    videoUrl,
    id,
    round,
    title,
    description,
    debriefTitle,
    debriefText,
    endDate,
    points,
    isCompleted,
    hasExpired,
    completedDate,
    memberStatus,
    selfComplete
)
