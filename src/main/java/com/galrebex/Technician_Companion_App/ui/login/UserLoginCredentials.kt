/*
 * Holds the username, password and selected district entered at login.
 */
package com.galrebex.Technician_Companion_App.ui.login

import com.galrebex.Technician_Companion_App.data.entities.District

data class UserLoginCredentials(val username:String,
                                val password:String,
                                val selectedDistrict: District)
