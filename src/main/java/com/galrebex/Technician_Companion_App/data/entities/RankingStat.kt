/*
 * Immutable pair of a count and its float factor.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class RankingStat(val count: Int, val factor: Float)
