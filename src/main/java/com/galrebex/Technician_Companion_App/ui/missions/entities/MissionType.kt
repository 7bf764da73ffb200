/*
 * Lists the mission kinds, and Gson maps each constant to and from its JSON name through
 * @SerializedName.
 */
package com.galrebex.Technician_Companion_App.ui.missions.entities

import com.google.gson.annotations.SerializedName

enum class MissionType(val type: String) {

    @SerializedName("WATCH_VIDEO")
    WATCH_VIDEO("WATCH_VIDEO"),

    @SerializedName("TAKE_PHOTO")
    TAKE_PHOTO("TAKE_PHOTO"),

    @SerializedName("ACCOUNT_PHOTO")
    ACCOUNT_PHOTO("ACCOUNT_PHOTO"),

    @SerializedName("SHOOT_VIDEO")
    SHOOT_VIDEO("SHOOT_VIDEO"),

    @SerializedName("COMPLETE_PROFILE")
    COMPLETE_PROFILE("COMPLETE_PROFILE"),

    @SerializedName("READ_ARTICLE")
    READ_ARTICLE("READ_ARTICLE"),

    /**
     * The only constant whose name differs from its JSON value: "FEEDBACK" maps to
     * SUBMIT_FEEDBACK, and type holds "FEEDBACK".
     */
    @SerializedName("FEEDBACK")
    SUBMIT_FEEDBACK("FEEDBACK"),

    @SerializedName("WATCH_INTRO")
    WATCH_INTRO("WATCH_INTRO"),

    @SerializedName("QUIZ")
    QUIZ("QUIZ")
}
