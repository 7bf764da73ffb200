/*
 * Wraps a single CompetitorMetadata value in its competitor field.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class Metadata(
    val competitor: CompetitorMetadata
)
