/*
 * Describes one mission as the API delivers it, with optional deadline, quiz, image, video and
 * per-member completion data.
 */
package com.galrebex.Technician_Companion_App.data.entities

import java.util.Date

/**
 * Nullable fields may be absent for a given mission; debriefText is required even when
 * debriefTitle is null.
 */
data class ApiMission(
        val id: Int,
        val type: MissionKind,
        val roundIndex: Int,
        val participantType: String,
        val startDate: Date,
        val deadlineDate: Date?,
        val points: Int,
        val open: Boolean,
        val completion: CompletionStatus,
        val title: String,
        val text: String,
        val debriefTitle: String?,
        val debriefText: String,
        val memberCompletions: List<MemberCompletionStatus>?,
        val videoTitle: String?,
        val video: ApiVideo?,
        val dataTitle: String?,
        val dataText: String?,
        val image: Photo?,
        val quiz: Quiz?
)
