/*
 * Carries the identity string returned for a session.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class ApiSession(
    val identity: String
)
