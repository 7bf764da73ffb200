package com.galrebex.Technician_Companion_App.data.entities

/**
 * A market and the countries that belong to it.
 */
data class Competition(
    val countries: List<Country>,
    val market: Market
)
