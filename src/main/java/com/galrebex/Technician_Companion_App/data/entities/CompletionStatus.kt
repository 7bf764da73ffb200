/*
 * Immutable record of one team's completion state, with optional item counts, feedback and photo
 * or video files.
 */
package com.galrebex.Technician_Companion_App.data.entities

import java.util.Date

data class CompletionStatus(
    val teamId: Int,
    val completed: Boolean,
    val completedDate: Date?,
    val completedItems: Int?,
    val totalItems: Int?,
    val feedback: String?,
    val photo: FileDTO?,
    val video: FileDTO?
)
