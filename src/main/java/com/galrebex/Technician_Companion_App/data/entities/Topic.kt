/*
 * Immutable topic with a string id, title and system flag.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class Topic(val id: String, val system: Boolean, val title: String)
