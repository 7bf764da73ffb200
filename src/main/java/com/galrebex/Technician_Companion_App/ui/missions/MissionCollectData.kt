/*
 * Bundles the optional text, file and numbered answers collected for a mission.
 */
package com.galrebex.Technician_Companion_App.ui.missions

import android.util.ArrayMap

import java.io.File

data class MissionCollectData(val text: String?, val file : File?, val qAndA : ArrayMap<Int, String>?)
