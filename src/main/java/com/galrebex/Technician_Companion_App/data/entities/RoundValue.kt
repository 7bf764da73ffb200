/*
 * Holds one round's values; computedPoints and answersSubmitted may be null, while positions,
 * points and wildcards are always set.
 */
package com.galrebex.Technician_Companion_App.data.entities

import java.util.Date

data class RoundValue(
  val position: Int,
  val computedPoints: Int?,
  val answersSubmitted: Date?,
  val countryPosition: Int,
  val districtPosition: Int,
  val totalPosition: Int,
  val missionPoints: Int,
  val totalPoints: Int,
  val wildcards: Int
)
