/*
 * The snapshot CountryView renders; countries and error are null when absent.
 */
package com.galrebex.Technician_Companion_App.ui.login.country

import com.galrebex.Technician_Companion_App.data.entities.Country

data class CountryState(
    val isLoading: Boolean,
    val countries: List<Country>?,
    val error: Throwable?) {

}
