/*
 * Lists the notification kinds and maps hyphenated type strings onto them.
 */
package com.galrebex.Technician_Companion_App.ui

enum class NotificationType {
    NEWS,
    NEW_MISSION,
    RANKING_PUBLISHED,
    CORRECTION_KEY_PUBLISHED,
    ROUND_OPEN,
    ROUND_DEADLINE,
    MISSION_COMPLETED,
    MISSION_DEADLINE,
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, and any unrecognised string falls back to NEWS
         * instead of failing.
         */
        fun parse(type: String): NotificationType {
            return when (type) {
                "news" -> NEWS
                "new-mission" -> NEW_MISSION
                "ranking-published" -> RANKING_PUBLISHED
                "correction-key-published" -> CORRECTION_KEY_PUBLISHED
                "round-open" -> ROUND_OPEN
                "round-deadline" -> ROUND_DEADLINE
                "mission-completed" -> MISSION_COMPLETED
                "mission-deadline" -> MISSION_DEADLINE
                else -> NEWS
            }
        }
    }
}
