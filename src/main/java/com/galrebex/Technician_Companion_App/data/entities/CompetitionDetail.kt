/*
 * Pairs one Competition with its list of District values in a single immutable value.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class CompetitionDetail(
    val competition: Competition,
    val districts: List<District>
)
