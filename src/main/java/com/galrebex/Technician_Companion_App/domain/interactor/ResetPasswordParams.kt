/*
 * Bundles the username, market and district that ResetPasswordUseCase sends to reset a password.
 * The private constructor forces creation through forCredentials.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.data.entities.District
import com.galrebex.Technician_Companion_App.data.entities.Market

class ResetPasswordParams private constructor(
    val username: String,
    val market: Market,
    val district: District

) {
    companion object {
        fun forCredentials(username: String, market: Market, district: District): ResetPasswordParams {
            return ResetPasswordParams(username, market, district)
        }
    }

}
