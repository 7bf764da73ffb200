/*
 * The rendered state of a mission submission: in progress, succeeded, or failed.
 */
package com.galrebex.Technician_Companion_App.ui.missions

data class FinishMissionState (
    val isFinishing: Boolean,
    val missionSuccess: Boolean,
    val error: Throwable?)
