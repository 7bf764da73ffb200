/*
 * Holds an optional completion flag, feedback text and Int-keyed quiz answers.
 */
package com.galrebex.Technician_Companion_App.data.entities

import android.util.ArrayMap

data class MissionCompletionStatus(val completed: Boolean?, val feedback: String?,
    val quizAnswers: ArrayMap<Int, String>?
)
