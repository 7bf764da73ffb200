package com.galrebex.Technician_Companion_App.data.entities

/**
 * Class that contains the username and the device id.
 * */
data class UserResetCredentials(
    val username: String,
    val deviceId: String
)
