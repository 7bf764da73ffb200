/*
 * Ranking snapshot that bundles a title with its lists of rounds, rows, districts and countries.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class Ranking(
    val title: String,
    val rounds: List<Round>,
    val rows: List<Row>,
    val districts: List<RankDistrict>,
    val countries: List<RankCountry>
)
