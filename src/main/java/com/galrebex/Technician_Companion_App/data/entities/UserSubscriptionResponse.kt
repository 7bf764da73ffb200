/*
 * Data class holding a devideId string, an active flag and a list of Topic values.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class UserSubscriptionResponse(
    val devideId: String,
    val active: Boolean,
    val topics: List<Topic>
)
