/*
 * Immutable snapshot that the login view renders; use cases emit whole instances carrying loading
 * flags, the district list, the competition whose market the presenter stores, and separate login
 * and reset outcomes, with reset flags defaulting to false.
 */
package com.galrebex.Technician_Companion_App.ui.login

import com.galrebex.Technician_Companion_App.data.entities.Competition
import com.galrebex.Technician_Companion_App.data.entities.District
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

data class LoginState (val isLoading: Boolean,
                       val districts: List<District>?,
                       val competition: Competition?,
                       val error: Throwable?,
                       val loginError: Boolean,
                       val loginSuccess: Boolean,
                       val isLoggingIn: Boolean,
                       val firstMission: Mission?,
                       val resetPasswordSuccess: Boolean = false,
                       val resetPasswordError: Boolean = false)
