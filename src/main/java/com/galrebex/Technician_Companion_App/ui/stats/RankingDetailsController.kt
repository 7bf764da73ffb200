/*
 * Shows a detail screen for one ranked team, built from a team object carried in the controller's
 * arguments. In onCreateView the controller binds views, injects the image loader and translator
 * from the user component, fills the header fields, then builds a list with a wildcard summary row
 * at index 0 and one row per round. The translations map is lazy, so it is first read only after
 * injection has run. Row layouts reuse the header's label and value ids, so each row is filled
 * through findViewById on that row rather than through the bound fields.
 */
package com.galrebex.Technician_Companion_App.ui.stats

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bluelinelabs.conductor.Controller
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.toEmoji
import com.galrebex.Technician_Companion_App.data.entities.RankingRoundUi
import com.galrebex.Technician_Companion_App.data.entities.RankingTeamUi

import javax.inject.Inject

/**
 * Conductor recreates controllers through the Bundle constructor, so the team lives in the args;
 * the secondary constructor wraps a team into such a bundle.
 */
class RankingDetailsController(args: Bundle) : Controller(args)
{
	@BindView(R.id.teamFlag) lateinit var teamFlagTextView: TextView
	@BindView(R.id.teamName) lateinit var teamNameTextView: TextView
	@BindView(R.id.teamDistrict) lateinit var teamDistrictTextView: TextView
	@BindView(R.id.teamImage) lateinit var teamImageView: ImageView
	@BindView(R.id.pointsLabel) lateinit var pointsLabel: TextView
	@BindView(R.id.pointsValue) lateinit var pointsValue: TextView
	@BindView(R.id.bonusLabel) lateinit var bonusLabel: TextView
	@BindView(R.id.bonusValue) lateinit var bonusValue: TextView
	@BindView(R.id.wildcardLabel) lateinit var wildcardLabel: TextView
	@BindView(R.id.wildcardValue) lateinit var wildcardValue: TextView
	@BindView(R.id.totalLabel) lateinit var totalLabel: TextView
	@BindView(R.id.totalValue) lateinit var totalValue: TextView
	@BindView(R.id.rankingLabel) lateinit var rankingLabel: TextView
	@BindView(R.id.rankingValue) lateinit var rankingValue: TextView

	@BindView(R.id.rows) lateinit var rowsView: LinearLayout

	/**
	 * Read when the controller is constructed; a missing team makes construction throw instead of
	 * failing later in onCreateView.
	 */
	private val team = args.getParcelable<RankingTeamUi>(TEAM_KEY)!!

	@Inject internal lateinit var picasso: Picasso
	@Inject internal lateinit var translator: Translator
	/**
	 * Lazy so the translator is not touched before injection; only these four keys are resolved,
	 * and any other key looks up as null.
	 */
	private val translations: ArrayMap<String, String> by lazy {translator.translate(arrayOf("/ranking/totalLabel", "/ranking/pointsLabel", "/app/common/bonus", "/app/common/ranking"))}

	constructor(team: RankingTeamUi) : this(BundleBuilder(Bundle()).putParcelable(TEAM_KEY, team).build())

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View
	{
		val view = inflater.inflate(R.layout.controller_ranking_details, container, false)
		ButterKnife.bind(this, view)

		// The user component must already exist when this screen opens, or the non-null assertion
		// throws.
		val userComponent = (applicationContext as VistaApplication).userComponent!!
		userComponent.inject(this)

		// A null photo URL skips loading and leaves whatever the layout shows by default.
		if(team.photoUrl != null) picasso.load(team.photoUrl).into(teamImageView)

		teamFlagTextView.text = team.countryCode.toEmoji()
		teamNameTextView.text = team.name
		teamDistrictTextView.text = team.district

		totalLabel.text = translations["/ranking/totalLabel"]
		totalValue.text = team.points.toString()
		pointsLabel.text = translations["/ranking/pointsLabel"]
		// Team points already include the bonus, so 120 points with a 20 bonus show 100 here and
		// 120 as the total.
		pointsValue.text = (team.points - team.bonus).toString()
		bonusLabel.text = translations["/app/common/bonus"]
		bonusValue.text = team.bonus.toString()
		// This label is a fixed string, not taken from the translations.
		wildcardLabel.text = "wildcard"
		wildcardValue.text = team.wildcards.toString()
		rankingLabel.text = translations["/app/common/ranking"]
		rankingValue.text = team.position.toString()

		// Wildcard summary row: total plus the wildcards of rounds 1 to 3
		val wildcardRow = inflater.inflate(R.layout.list_item_ranking_details_wildcard, rowsView, false)!!
		wildcardRow.findViewById<TextView>(R.id.totalLabel).text = translations["/ranking/totalLabel"]
		wildcardRow.findViewById<TextView>(R.id.totalValue).text = team.wildcards.toString()
		// Rounds 1 to 3 are picked by number and fill the row's points, bonus and wildcard slots;
		// a missing round gives an empty label and "-".
		bindWildcardView(wildcardRow, R.id.pointsLabel, R.id.pointsValue, team.rounds.firstOrNull {round -> round.number == 1})
		bindWildcardView(wildcardRow, R.id.bonusLabel, R.id.bonusValue, team.rounds.firstOrNull {round -> round.number == 2})
		bindWildcardView(wildcardRow, R.id.wildcardLabel, R.id.wildcardValue, team.rounds.firstOrNull {round -> round.number == 3})
		// Index 0 keeps the summary first even if the container already holds children.
		rowsView.addView(wildcardRow, 0)

		// Each round is inserted right after the wildcard row, so the latest round ends up on top
		for(round in team.rounds.sortedBy {round -> round.number})
		{
			val roundRow = inflater.inflate(R.layout.list_item_ranking_details_round, rowsView, false)!!
			bindRoundView(roundRow, round)
			// With rounds 1, 2 and 3 the children end as wildcard, 3, 2, 1.
			rowsView.addView(roundRow, 1)
		}

		return view
	}

	/**
	 * The value goes through toString on Any, so a null round shows "-" and a present one shows
	 * its wildcard count.
	 */
	private fun bindWildcardView(view: View, labelResource: Int, valueResource: Int, round: RankingRoundUi?)
	{
		view.findViewById<TextView>(labelResource).text = round?.title ?: ""
		val value = view.findViewById<TextView>(valueResource)
		value.text = (round?.wildcards ?: "-").toString()
	}

	private fun bindRoundView(view: View, round: RankingRoundUi)
	{
		val roundImage = view.findViewById<ImageView>(R.id.roundImage)
		val totalLabel = view.findViewById<TextView>(R.id.totalLabel)
		val totalValue = view.findViewById<TextView>(R.id.totalValue)
		val pointsLabel = view.findViewById<TextView>(R.id.pointsLabel)
		val pointsValue = view.findViewById<TextView>(R.id.pointsValue)
		val pointsSubmittedIcon = view.findViewById<ImageView>(R.id.pointsSubmittedIcon)
		val bonusLabel = view.findViewById<TextView>(R.id.bonusLabel)
		val bonusValue = view.findViewById<TextView>(R.id.bonusValue)
		val wildcardLabel = view.findViewById<TextView>(R.id.wildcardLabel)
		val wildcardValue = view.findViewById<TextView>(R.id.wildcardValue)

		// Both colours need the controller to be attached, because applicationContext is asserted
		// non-null.
		val valueColor = if(round.active) ContextCompat.getColor(applicationContext!!, R.color.ranking_value) else ContextCompat.getColor(applicationContext!!, R.color.ranking_value_inactive)
		val shieldColor = if(round.active) ContextCompat.getColor(applicationContext!!, R.color.ranking_shield) else ContextCompat.getColor(applicationContext!!, R.color.ranking_shield_inactive)
		roundImage.backgroundTintList = ColorStateList.valueOf(shieldColor)
		// Any number other than 1, 2 or 3, including 0 or 5, gets the round-four shield.
		roundImage.setImageResource(when(round.number)
										{
											1 -> R.drawable.ic_round_one_shield
											2 -> R.drawable.ic_round_two_shield
											3 -> R.drawable.ic_round_three_shield
											else -> R.drawable.ic_round_four_shield
										})
		totalLabel.text = translations["/ranking/totalLabel"]
		totalValue.text = round.total.toString()
		totalValue.setTextColor(valueColor)
		pointsLabel.text = translations["/ranking/pointsLabel"]
		// Submitted but unpublished points keep the submitted icon instead of a value
		if(!round.submitted || round.published)
		{
			// When the icon stays visible, the value text and colour are left as the layout
			// defines them; null points show "-".
			pointsSubmittedIcon.visibility = View.INVISIBLE
			pointsValue.text = (round.points ?: "-").toString()
			pointsValue.setTextColor(valueColor)
		}
		bonusLabel.text = translations["/app/common/bonus"]
		bonusValue.text = round.bonus.toString()
		bonusValue.setTextColor(valueColor)
		// In round rows the wildcard slots hold the round position under the ranking label.
		wildcardLabel.text = translations["/app/common/ranking"]
		wildcardValue.text = round.position.toString()
		wildcardValue.setTextColor(valueColor)
	}

	@OnClick(R.id.back_button)
	fun backButtonClick()
	{
		// Removes this controller from the router's stack, returning to the screen below it.
		router.popCurrentController()
	}

	companion object
	{
		private const val TEAM_KEY = "team_key"
	}
}
