/*
 * Groups one competitor with its team and metadata into a single non-null value.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class CompetitorDetail(
    val competitor: Competitor,
    val team: Team,
    val metadata: Metadata
)
