/*
 * Carries the list of push topics to update, created only through updateTopics.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

class NotificationParams private constructor(
        val topics: List<String>
) {

    companion object {
        fun updateTopics(newTopics: List<String>): NotificationParams {
            return NotificationParams(newTopics)
        }
    }

}
