/*
 * Carries one skipCache flag for a total-points request; instances come only from the companion
 * factory.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

class TotalPointsParams private constructor(val skipCache: Boolean) {
    companion object {
        fun skipCache(skipCache: Boolean): TotalPointsParams {
            return TotalPointsParams(skipCache)
        }
    }
}
