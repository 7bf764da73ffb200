/*
 * Immutable record of one competitor's completion state; date, feedback, photo and video are
 * nullable and may be absent.
 */
package com.galrebex.Technician_Companion_App.data.entities

import java.util.Date

data class MemberCompletionStatus(
    val competitorId: Int,
    val completed: Boolean,
    val completedDate: Date?,
    val feedback: String?,
    val photo: FileDTO?,
    val video: FileDTO?
)
