package com.galrebex.Technician_Companion_App.data.repository

/**
 * One entry per available topic, where enabled means the user is currently subscribed to it.
 */
data class SubscriptionUi(
    val id: String,
    val title: String,
    val enabled: Boolean,
)
