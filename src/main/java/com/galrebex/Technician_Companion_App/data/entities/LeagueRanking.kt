/*
 * Groups ranking rounds with lists of RankDistrict and RankCountry entries.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class LeagueRanking(
    val rankings: List<LeagueRound>,
    val districts: List<RankDistrict>,
    val countries: List<RankCountry>
)
