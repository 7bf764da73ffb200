package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.data.entities.Country

/**
 * Parameters used to fetch available competitions for a given country
 */
class CompetitionParams private constructor(val country: Country){

    /**
     * The constructor is private, so instances are made only through forCountry.
     */
    companion object{

        /**
         * Builds the parameters for a specific country
         */
        fun forCountry(country: Country): CompetitionParams{
            return CompetitionParams(country)
        }

    }
}
