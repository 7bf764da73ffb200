package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.data.entities.EditableUserData

/**
 * Data class to return user data when getting or modifying it
 */
data class EditProfileState(val editableUserData: EditableUserData?, val error: Throwable?, val isUploading: Boolean, val profileUpdated: Boolean)
