/*
 * Wraps a single string id as an immutable value object.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class PostPropertyString(
    val id: String)
