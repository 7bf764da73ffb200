/*
 * Shows one avatar per team member, rebuilding all children on each setMemberStatus call.
 */
package com.galrebex.Technician_Companion_App.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.galrebex.Technician_Companion_App.ui.missions.entities.MemberStatus

class MissionTeamStatus : RelativeLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Old avatars are removed first, so repeated calls replace rather than append; a null or empty
     * list leaves the view empty.
     */
    fun setMemberStatus(status: List<MemberStatus>?) {
        removeAllViews()

        val density = resources.displayMetrics.density
        val avatarSize = (30 * density).toInt()
        // Spacing below the 30dp avatar size makes neighbours overlap by 10dp.
        val avatarSpacing = (20 * density).toInt()

        // Avatars are stacked from the right edge, overlapping each other
        status?.forEachIndexed { index, (name, isOnline) ->
            val memberAvatar = MissionAvatar(context)
            memberAvatar.showMember(isOnline, name)

            val layoutParams = RelativeLayout.LayoutParams(avatarSize, avatarSize)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            // For example, index 2 gets a 40dp right margin, placing later members further left.
            layoutParams.rightMargin = index * avatarSpacing
            addView(memberAvatar, layoutParams)
        }
    }
}
