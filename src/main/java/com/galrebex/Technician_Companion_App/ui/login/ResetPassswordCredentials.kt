/*
 * Carries the username and district for a password reset; no password is needed.
 */
package com.galrebex.Technician_Companion_App.ui.login

import com.galrebex.Technician_Companion_App.data.entities.District

data class ResetPassswordCredentials (val username: String,
                                      val selectedDistrict: District) {
}
