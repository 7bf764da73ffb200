/*
 * Shows a team ranking in a RecyclerView, with a header row above the team rows. The host supplies
 * the teams, the selected team and a RankingBinder. updateData replaces the data and redraws every
 * row. The header shows the selected team's position, points and wildcards, plus a two-button menu
 * whose active index it reads from the binder on each bind. Taps on team rows and menu buttons are
 * passed back through the binder.
 */
package com.galrebex.Technician_Companion_App.ui.stats

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.toEmoji
import com.galrebex.Technician_Companion_App.data.entities.RankingTeamUi

class RankingAdapter(
    private val context: Context,
    private var entities: List<RankingTeamUi>,
    private var selected: RankingTeamUi?,
    private val translator: Translator,
    private val picasso: Picasso,
    internal val binder: RankingBinder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When false, a header bound without a photo URL keeps the image it already shows instead of
     * being blanked; every updateData call resets it, and the default is true.
     */
    private var clearHeaderPhoto = true

    fun updateData(entities: List<RankingTeamUi>, selected: RankingTeamUi?, clearHeaderPhoto: Boolean = true) {
        this.selected = selected
        this.entities = entities
        this.clearHeaderPhoto = clearHeaderPhoto
        // A full refresh is needed because a new selection restyles the header and any row, not
        // only rows whose data changed.
        notifyDataSetChanged()
    }

    // Position 0 is the header, so list entries are shifted by one.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RankingHeaderViewHolder -> holder.bind(selected)
            is RankingViewHolder -> holder.bind(entities[position - 1])
        }
    }

    /**
     * The extra slot is the header, so an empty list still gives a count of 1 and the header
     * always shows.
     */
    override fun getItemCount() = entities.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW -> {
                RankingHeaderViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.list_item_ranking_header, parent, false)
                )
            }
            else -> RankingViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.list_item_ranking, parent, false)
                )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The default type is 0, so team rows differ from HEADER_VIEW (1), and onCreateViewHolder
        // treats every non-header type as a team row.
        return if (position == 0) HEADER_VIEW else super.getItemViewType(position)
    }

    inner class RankingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val backgroundImageView: ImageView = itemView.findViewById(R.id.backgroundImage)
        private val teamPosition: TextView = itemView.findViewById(R.id.rankingPosLbl)
        private val teamFlag: TextView = itemView.findViewById(R.id.teamFlag)
        private val teamName: TextView = itemView.findViewById(R.id.teamNameLbl)
        private val totalPointsLbl: TextView = itemView.findViewById(R.id.totalValue)

        init {
            // Clips the row, and the background photo inside it, to the outline of the row's
            // background.
            itemView.clipToOutline = true
        }

        fun bind(team: RankingTeamUi) {
            // The listener is set again on each bind because recycled holders move between teams.
            itemView.setOnClickListener {
                binder.onTeamSelected(team)
            }
            // Matching is by id, so a selected object from another list still highlights its row,
            // which gets a photo background and white text.
            if (team.id == selected?.id) {
                backgroundImageView.visibility = View.VISIBLE
                // A team without a photo URL falls back to the bundled cover drawable.
                team.photoUrl?.let { photoUrl ->
                    picasso.load(photoUrl).into(backgroundImageView)
                } ?: run {
                    picasso.load(R.drawable.vista_cover_photo).into(backgroundImageView)
                }
                teamPosition.setTextColor(Color.BLACK)
                teamPosition.setBackgroundResource(R.drawable.ranking_position_white)
                teamName.setTextColor(Color.WHITE)
                totalPointsLbl.setTextColor(Color.WHITE)
            } else {
                // Unselected rows hide the image view instead of clearing it.
                backgroundImageView.visibility = View.GONE
                teamPosition.setTextColor(Color.WHITE)
                teamPosition.setBackgroundResource(R.drawable.ranking_position_green)
                teamName.setTextColor(Color.BLACK)
                totalPointsLbl.setTextColor(Color.BLACK)
            }
            val league = team.league
            // Only teams with a league show a flag, built as an emoji from countryCode.
            league?.let {
                teamFlag.text = toEmoji(team.countryCode)
                teamFlag.visibility = View.VISIBLE
            } ?: run {
                teamFlag.visibility = View.GONE
            }
            teamName.text = team.name
            // A position of 0 or below shows as "-", so an unranked team with position 0 reads
            // "-".
            teamPosition.text = if (team.position > 0) team.position.toString() else "-"
            // League teams show their league's points string; otherwise points of 0 or below show
            // as "0", so -5 reads "0".
            totalPointsLbl.text = league?.pointsString() ?:
                    if (team.points <= 0) "0" else team.points.toString()
        }
    }

    inner class RankingHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val backgroundImageView = itemView.findViewById<ImageView>(R.id.backgroundImage)
        private val numberTextView: TextView = itemView.findViewById(R.id.numberText)
        private val titleTextView: TextView = itemView.findViewById(R.id.titleText)
        private val pointsTextView: TextView = itemView.findViewById(R.id.pointsText)
        private val wildcardsTextView: TextView = itemView.findViewById(R.id.wildcardsText)
        private val menu: LinearLayout = itemView.findViewById(R.id.menu)
        private val menuButton1: TextView = itemView.findViewById(R.id.menuButton1)
        private val menuButton2: TextView = itemView.findViewById(R.id.menuButton2)



        init {
            menu.clipToOutline = true
        }

        fun bind(team: RankingTeamUi?) {
            // An index of 1 selects the league ranking title; any other value shows the main
            // ranking title.
            val selectedIndex = binder.selectedMenuIndex()
            menuButton1.text = translator.translate("/app/common/ranking/mainRanking")
            menuButton2.text = translator.translate("/app/common/ranking/leagueRanking")
            titleTextView.text = translator.translate(
                if (selectedIndex == 1) "/app/common/ranking/leagueRanking" else "/app/common/ranking/mainRanking"
            )
            team?.let {
                // Unlike the rows, the header prints the raw position, so 0 shows as "0".
                numberTextView.text = team.position.toString()
                team.league?.let { league ->
                    pointsTextView.text = league.pointsString()
                } ?: run {
                    pointsTextView.text = "${team.points} ${translator.translate("/app/common/points")}"
                }
                wildcardsTextView.text = "${team.wildcards} ${translator.translate("/app/common/ranking/wildcardTickets")}"
            } ?: run {
                numberTextView.text = ""
                pointsTextView.text = ""
                wildcardsTextView.text = ""
            }
            // Only 0 or 1 highlights a button; any other index leaves both buttons unselected.
            selectMenuButton(selectedIndex)
            team?.photoUrl?.let { photoUrl ->
                picasso.load(photoUrl).into(backgroundImageView)
            } ?: run {
                // With no photo URL, the header image is cleared only when clearHeaderPhoto is
                // set.
                if (clearHeaderPhoto) backgroundImageView.setImageDrawable(null)
            }
            menuButton1.setOnClickListener {
                menuButtonClicked(0)
            }
            menuButton2.setOnClickListener {
                menuButtonClicked(1)
            }
        }

        private fun menuButtonClicked(index: Int) {
            // The buttons are restyled at once, before the binder reacts, so the tap shows without
            // waiting for a rebind.
            selectMenuButton(index)
            binder.onMenuButtonSelected(index)
        }

        fun selectMenuButton(index: Int) {
            styleMenuButton(menuButton1, index == 0)
            styleMenuButton(menuButton2, index == 1)
        }

        fun styleMenuButton(button: TextView, isSelected: Boolean) {
            // Unselected buttons get a light grey background with black text.
            button.setBackgroundColor(if (isSelected) Color.BLACK else Color.parseColor("#FFF9F9F9"))
            button.setTextColor(if (isSelected) Color.WHITE else Color.BLACK)
        }
    }

    companion object {
        /**
         * Must differ from the default view type 0 that team rows use.
         */
        const val HEADER_VIEW = 1
    }
}
