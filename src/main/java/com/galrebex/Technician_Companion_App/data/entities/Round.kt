/*
 * Immutable round record with its index, point maxima, publication flags and title; only startDate
 * and deadlineDate may be null.
 */
package com.galrebex.Technician_Companion_App.data.entities

import java.util.Date

data class Round(
  val roundIndex: Int,
  val maxComputedPoints: Int,
  val maxMissionPoints: Int,
  val published: Boolean,
  val correctionKeyPublished: Boolean,
  val lastUpdated: Date,
  val title: String,
  val startDate: Date?,
  val deadlineDate: Date?
)
