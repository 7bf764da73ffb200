/*
 * Holds a row's aggregate positions, points and wildcards; unlike RoundValue, computedPoints here
 * is never null.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class RowTotal(
  val position: Int,
  val computedPoints: Int,
  val countryPosition: Int,
  val districtPosition: Int,
  val totalPosition: Int,
  val canonicalPosition: Int,
  val totalPoints: Int,
  val wildcards: Int
)
