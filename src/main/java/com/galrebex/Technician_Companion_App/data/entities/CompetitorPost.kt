/*
 * Wraps one ProfilePost under a competitor property, nesting it one level deeper.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class CompetitorPost(
    val competitor: ProfilePost
)
