/*
 * Snapshot of a team photo upload: a progress flag, an optional URL and a new-image flag.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

data class TeamPhotoState(
    val isUploading: Boolean,
    val photoUrl: String?,
    val isNewImage: Boolean
)
