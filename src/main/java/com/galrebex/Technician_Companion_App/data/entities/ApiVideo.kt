/*
 * Describes a video file's location, size, type and last modification time.
 */
package com.galrebex.Technician_Companion_App.data.entities

import java.util.Date

data class ApiVideo(
    val filename: String,
    val uri: String,
    val url: String,
    val size: Long,
    val fileType: String,
    val lastModified: Date
)
