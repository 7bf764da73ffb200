/*
 * Immutable wrapper carrying a list of Topic records.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class TopicsResponse(val topics: List<Topic>)
