/*
 * Data class whose only content is a single Boolean property named error.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class UserUpdateResponse(
    val error: Boolean
)
