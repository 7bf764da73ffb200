/*
 * Identifies a row's entity by name and several ids, with a nullable photo.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class RowEntity(
  val name: String,
  val districtId: Int,
  val countryId: Int,
  val marketId: Int,
  val id: Int,
  val photo: Photo?
)
