/*
 * Holds four mission query flags, built only through the filter factory because the constructor is
 * private.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

/**
 * This class contains all required fields for doing networking requests
 */
class MissionParams private constructor(
        val onlyCompleted: Boolean,
        val singleMission: Boolean,
        val active: Boolean,
        val skipCache: Boolean
) {

    companion object {
        /**
         * Arguments pass through unchanged in constructor order; nothing checks combinations of
         * flags.
         */
        fun filter(onlyCompleted: Boolean, singleMission: Boolean, active: Boolean, skipCache: Boolean): MissionParams {
            return MissionParams(onlyCompleted, singleMission, active, skipCache)
        }
    }

}
