/*
 * Immutable country record holding an id, two ISO codes and a name.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class RankCountry(val id: Int, val isoCode: String, val isoCode3: String, val name: String)
