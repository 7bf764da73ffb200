package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.data.entities.District
import com.galrebex.Technician_Companion_App.data.entities.Market

/**
 * This class contains all required fields for doing networking requests
 * @see LoginUseCase for usage
 */
class LoginParams private constructor(
        val username: String,
        val password: String,
        val market: Market,
        val district: District
) {

    /**
     * Only way to build LoginParams, since the constructor is private. No field is checked, so
     * empty credentials pass straight through.
     */
    companion object {
        fun forCredentials(username: String, password: String, market: Market, district: District): LoginParams {
            return LoginParams(username, password, market, district)
        }
    }

}
