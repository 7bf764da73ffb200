/*
 * Snapshot that ProfileView renders; the user data and the error are both nullable.
 */
package com.galrebex.Technician_Companion_App.ui.profile

import com.galrebex.Technician_Companion_App.data.entities.UserData

data class ProfileState(
    val userData: UserData?,
    val error: Throwable?,
    val isLoading: Boolean
)
