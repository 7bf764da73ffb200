/*
 * Combines one entity with its overall total and its per-round values.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class Row(
  val entity: RowEntity,
  val total: RowTotal,
  val rounds: List<RoundValue>
)
