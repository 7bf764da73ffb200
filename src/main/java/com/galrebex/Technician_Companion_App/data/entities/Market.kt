/*
 * Immutable record of one market: numeric id, text id, display name and demo flag.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class Market(
    val id: Int,
    val textId: String,
    val name: String,
    val demo: Boolean
)
