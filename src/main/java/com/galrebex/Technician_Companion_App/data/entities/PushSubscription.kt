/*
 * Holds a push token with its topic list, and active defaults to true when it is omitted.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class PushSubscription (
    val token: String,
    val topics: List<String>,
    val active: Boolean = true
)
