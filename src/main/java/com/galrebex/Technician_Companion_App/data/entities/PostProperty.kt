/*
 * Wraps a single integer id as an immutable value object.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class PostProperty(
    val id: Int)
