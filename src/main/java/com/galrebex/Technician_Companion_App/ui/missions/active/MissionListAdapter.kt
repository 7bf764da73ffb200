/*
 * Lists active missions and then, only if failed missions exist, a translated title row followed
 * by the failed missions, all in one RecyclerView. getItemCount and getItemViewType derive row
 * positions from the sizes of the two public lists, and onBindViewHolder maps each position back
 * to its list. Mission rows format their labels through the Translator and report taps to the
 * listener.
 */
package com.galrebex.Technician_Companion_App.ui.missions.active

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.ui.MissionTeamStatus
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

/**
 * After replacing either list, the adapter must be notified, because counts and positions come
 * from the current list sizes.
 */
class MissionListAdapter(private val context: Context, var activeMissions: List<Mission>,
                         var failedMissions: List<Mission>, private val listener: MissionClickListener,
                         private val translator: Translator) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val VIEW_TYPE_MISSION = 1
    val VIEW_TYPE_TITLE = 2

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is MissionListItemViewHolder) {
            // With 3 active and 2 failed missions, positions 0–2 are active, position 3 is the
            // title, and positions 4–5 are failed indexes 0–1.
            if (position < activeMissions.size) {
                vh.bind(activeMissions[position])
            } else {
                // Failed missions follow the active ones and the title row
                vh.bind(failedMissions[(position - (activeMissions.size +1))])
            }

        } else if (vh is MissionListTitleViewHolder) {
            vh.setTitle(translator.translate("/app/bonus/failedMissions").toUpperCase())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_TITLE) {
            val v = LayoutInflater.from(context).inflate(R.layout.list_item_title, parent, false)
            MissionListTitleViewHolder(v)
        } else {
            val v = LayoutInflater.from(context).inflate(R.layout.list_item_mission, parent, false)
            MissionListItemViewHolder(v)
        }
    }

    /**
     * The title row counts only when failed missions exist: 3 active and 2 failed give 6 rows,
     * while 3 active and none give 3.
     */
    override fun getItemCount(): Int {
        return activeMissions.size + (if (failedMissions.size > 0) (failedMissions.size +1) else 0)
    }

    /**
     * With no failed missions, this title position equals the item count, so it is never
     * requested.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == activeMissions.size) {
            return VIEW_TYPE_TITLE
        }
        return VIEW_TYPE_MISSION
    }

    inner class MissionListTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleLabel: TextView = itemView.findViewById(R.id.titleLabel)
        fun setTitle(title: String) {
            titleLabel.text = title
        }
    }

    inner class MissionListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.missionImage)
        private val timeLbl: TextView= itemView.findViewById(R.id.timeLbl)
        private val titleLbl: TextView = itemView.findViewById(R.id.titleLbl)
        private val missionTeamStatus: MissionTeamStatus = itemView.findViewById(R.id.missionTeamStatus)

        fun bind(mission: Mission) {
            // Member status is shown only when there is more than one entry; otherwise it is
            // cleared by passing null.
            if (mission.memberStatus != null && mission.memberStatus!!.size > 1) {
                missionTeamStatus.setMemberStatus(mission.memberStatus)
            } else {
                missionTeamStatus.setMemberStatus(null)
            }
            // The literal text roundNumber in the translated template is replaced by the mission's
            // round.
            val roundLabel = translator.translate("/app/common/round/roundLabel")
                    .replace("roundNumber", mission.round.toString())

            // Expired missions show only the round label; other missions show the end date, a
            // star, the points with the translated point word, and then the round.
            if (mission.hasExpired) {
                timeLbl.text = roundLabel
            } else {
                val points: String = "${mission.points} "
                    .plus(translator.translate("/app/common/point"))
                timeLbl.text = "${mission.endDate} \u2605 $points - $roundLabel"
            }

            titleLbl.text = mission.title
            image.setImageDrawable(mission.getDrawable(context))
            // The listener is reassigned on every bind, so a recycled row reports the mission it
            // currently shows.
            itemView.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and above, the image gets a transition name from the adapter
                    // position at click time, so each row's name is distinct.
                    image.transitionName = "mission_image_$adapterPosition"
                }
                listener.onMissionClicked(mission)
            }
            // Every branch sets backgrounds and text colors, since a recycled row would otherwise
            // keep the previous mission's look.
            if (mission.hasExpired) {
                itemView.setBackgroundResource(R.drawable.expired_mission_box)
                image.setBackgroundResource(R.drawable.vista_bubble_gray)
                timeLbl.setTextColor(Color.WHITE)
                titleLbl.setTextColor(Color.WHITE)
            } else {
                if (mission.selfComplete) {
                    itemView.isEnabled = true
                    itemView.setBackgroundResource(R.drawable.rounded_yellow_box)
                    image.setBackgroundResource(R.drawable.vista_bubble_yellow)
                    timeLbl.setTextColor(Color.WHITE)
                    titleLbl.setTextColor(Color.WHITE)
                } else {
                    itemView.isEnabled = true
                    itemView.setBackgroundResource(R.drawable.rounded_white_box)
                    image.setBackgroundResource(R.drawable.vista_bubble_blue)
                    timeLbl.setTextColor(Color.BLACK)
                    titleLbl.setTextColor(Color.BLACK)
                }
            }
        }
    }
}
