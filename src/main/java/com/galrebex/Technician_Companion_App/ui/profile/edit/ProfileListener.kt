/*
 * Callback that reports a profile update together with a newImage flag.
 */
package com.galrebex.Technician_Companion_App.ui.profile.edit

interface ProfileListener {

  fun onProfileUpdated(newImage: Boolean)
}
