/*
 * Wraps a single MetaDataProperties value, so equality compares only that property.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class CompetitorMetadata(
    val properties: MetaDataProperties
)
