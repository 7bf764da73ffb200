/*
 * Binds each Mission to a row showing its type image, a translated round label and its title, and
 * reports taps on a row to the listener. The owner replaces missionList directly and then calls
 * notifyDataSetChanged.
 */
package com.galrebex.Technician_Companion_App.ui.missions.collected

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionClickListener
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

/**
 * Adapter that holds list of completed missions.
 */
class CollectedMissionAdapter(private val context: Context, var missionList: List<Mission>,
                              private val listener: MissionClickListener, private val translator: Translator) : RecyclerView.Adapter<CollectedMissionAdapter.CollectedMissionViewHolder>() {

    /**
     * Translated once, on first use, and shared by all rows.
     */
    private val roundText by lazy { translator.translate("/app/common/round/roundLabel") }
    override fun getItemCount() = missionList.size

    /**
     * The position indexes missionList directly, so the list must not change without the adapter
     * being notified.
     */
    override fun onBindViewHolder(vh: CollectedMissionViewHolder, position: Int) = vh.bind(missionList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectedMissionViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.list_item_collected_mission, parent, false)

        return CollectedMissionViewHolder(view)
    }

    /**
     * Declared inner so it can reach the adapter's context, roundText and listener.
     */
    inner class CollectedMissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image = view.findViewById<ImageView>(R.id.missionTypeImage)
        private val roundLbl = view.findViewById<TextView>(R.id.roundLbl)
        private val titleLbl = view.findViewById<TextView>(R.id.missionDesc)

        fun bind(mission: Mission) {
            image.setImageDrawable(mission.getDrawable(context))
            // The placeholder "roundNumber" is replaced by the round, so round 3 puts "3" in its
            // place, and the whole label is then upper-cased using the default locale.
            roundLbl.text = roundText.replace("roundNumber", mission.round.toString()).toUpperCase()
            titleLbl.text = mission.title

            // The click listener is set again on each bind, so a recycled row reports the mission
            // it now shows.
            itemView.setOnClickListener {
                listener.onMissionClicked(mission)
            }
        }
    }
}
