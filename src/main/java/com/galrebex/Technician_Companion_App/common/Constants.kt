/*
 * Holds app-wide constants in one object: preference and bundle keys, request codes for activity
 * results and permissions, a swipe-refresh distance, and analytics event names grouped by screen.
 * The constants are compile-time values, so callers receive them inlined as literals.
 */
package com.galrebex.Technician_Companion_App.common

object Constants {
    const val PUSH_VALUE = "notification_type"

    const val DEVICE_ID = "device_id"
    /**
     * The Firebase token service reads the auth token from preferences under this key, and an
     * empty value there stops the push subscription from being sent.
     */
    const val AUTH_TOKEN_KEY = "token_key"
    const val IDENTITY_TOKEN_KEY = "identity_key"
    const val LOCK_ORIENTATION_KEY = "orient_key"

    // Code for intents, results..
    const val VIDEO_MISSION_REQ_CODE = 643
    /**
     * The request codes all differ, so result and permission callbacks can tell which request
     * answered.
     */
    const val SHOOT_VIDEO_MISSION_REQ_CODE = 645
    const val READ_EXT_STORAGE_PERMISSION_CODE = 6378
    const val CAMERA_MISSION_REQ_CODE = 7238

    // amount of dpis that the swipeRefresh will start loading
    const val SWIPE_REFRESH_DPI_MULTIPLIER = 170

    const val MISSION_BUNDLE_KEY = "mission_key"

    const val NEW_LANGUAGE_KEY = "language_key"

    const val REALM_TRANSLATION_KEY = "key"

    const val MARKET_ID_KEY = "market_id_key"
    const val MARKET_TEXT_ID_KEY = "market_text_id_key"

    // Analytic events
    // news
    const val newsListUserRefreshedEvent = "news_list_user_refreshed"
    /**
     * The string values are the event names themselves, so changing one records later events under
     * a different name.
     */
    const val newsItemReadEvent = "news_item_read"

    // missions
    const val missionsCompleteMissionListUserRefreshedEvent = "complete_mission_list_user_refreshed"
    const val missionsIncompleteMissionListUserRefreshedEvent = "incomplete_mission_list_user_refreshed"
    const val missionsBonusMissionsTappedEvent = "bonus_missions_tab_tapped"
    const val missionsCompletedMissionsTappedEvent = "completed_missions_tab_tapped"
    const val missionsTriedToStartAlreadyCompletedMissionEvent = "tried_to_start_already_completed_mission"

    // statistics
    const val statisticsTotalPointsListUserRefreshedEvent = "total_points_list_user_refreshed"
    const val statisticsTotalPointsTappedEvent = "total_points_tab_tapped"
    const val statisticsTotalPointsCheckmarkInfoTappedEvent = "total_points_checkmark_info_tapped"
    const val statisticsTotalPointsWildcardInfoTappedEvent = "total_points_wildcard_info_tapped"

    /**
     * Ranking event names use snake_case strings with no statistics prefix, in the same style as
     * the other groups.
     */
    const val statisticsRankingListUserRefreshedEvent = "ranking_list_user_refreshed"
    const val statisticsRankingTappedEvent = "ranking_tab_tapped"
    const val statisticsRankingSortingChangedEvent = "ranking_sorting_changed"
    const val statisticsRankingScrollToMeTappedEvent = "ranking_scroll_to_me_tapped"

    // profile
    const val profileEditedEvent = "profile_edited"
    const val profileLanguageChangedEvent = "profile_language_changed"
}
