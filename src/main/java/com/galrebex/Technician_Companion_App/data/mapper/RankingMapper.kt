package com.galrebex.Technician_Companion_App.data.mapper

import com.galrebex.Technician_Companion_App.data.entities.LeagueRanking
import com.galrebex.Technician_Companion_App.data.entities.Ranking
import com.galrebex.Technician_Companion_App.data.entities.RankingLeagueUi
import com.galrebex.Technician_Companion_App.data.entities.RankingRoundUi
import com.galrebex.Technician_Companion_App.data.entities.RankingTeamUi
import com.galrebex.Technician_Companion_App.data.entities.RankingUi
import com.galrebex.Technician_Companion_App.data.entities.Round
import com.galrebex.Technician_Companion_App.data.entities.RoundValue
import com.galrebex.Technician_Companion_App.data.entities.Row
import java.util.Date

/**
 * Holds no state. mapTeam pairs each round value with ranking.rounds at the same index, so a row
 * must not carry more rounds than the ranking lists.
 */
class RankingMapper {

    /**
     * Will map a [Ranking] response into a simpler [RankingUi] containing all fields needed for UI usage
     */
    fun mapMainRanking(teamId: Int, ranking: Ranking): RankingUi =
        RankingUi(
            teamId,
            ranking.rows.map { mapTeam(it, ranking) }
        )

    /**
     * Will map a [LeagueRanking] response into a simpler [RankingUi] containing all fields needed for UI usage
     */
    fun mapLeagueRanking(teamId: Int, ranking: LeagueRanking): RankingUi =
        ranking.rankings.lastOrNull()?.let { rows ->
            RankingUi(
                teamId, rows.rows.map {
                    // Only the last entry of rankings is mapped, and with none the team list is
                    // empty. League rows have no per-round data, so rounds stays empty.
                    // totalPoints is computedFactor times 100, truncated: 0.4567 gives 45. An
                    // unmatched district or country gives an empty string.
                    RankingTeamUi(
                        id = it.entity.id,
                        name = it.entity.name,
                        district = ranking.districts.firstOrNull { district -> district.id == it.entity.districtId }?.name
                            ?: "",
                        countryCode = ranking.countries.firstOrNull { country -> country.id == it.entity.countryId }?.isoCode
                            ?: "",
                        photoUrl = it.entity.photo?.url,
                        position = it.rank.position,
                        points = (it.rank.computedFactor * 100).toInt(),
                        wildcards = it.rank.wildcards,
                        rounds = emptyList(),
                        league = RankingLeagueUi(totalFactor = it.rank.totalFactor)
                    )
                }
            )
        } ?: RankingUi(teamId, emptyList())

    /**
     * Takes a [Row] containing all data of a given team. Uses [Ranking] to get some other data, like
     * details of the country, district and rounds. Then maps all and returns a [RankingTeamUi]
     */
    fun mapTeam(row: Row, ranking: Ranking): RankingTeamUi =
        RankingTeamUi(
            id = row.entity.id,
            name = row.entity.name,
            district = ranking.districts.firstOrNull { district -> district.id == row.entity.districtId }?.name
                ?: "",
            countryCode = ranking.countries.firstOrNull { country -> country.id == row.entity.countryId }?.isoCode
                ?: "",
            photoUrl = row.entity.photo?.url,
            position = row.total.position,
            points = row.total.totalPoints,
            wildcards = row.total.wildcards,
            rounds = row.rounds.mapIndexed { index, roundValue ->
                mapRound(
                    index,
                    roundValue,
                    ranking.rounds[index]
                )
            }
        )

    /**
     * Takes a [RoundValue] result containing all data of a given round by a given team.
     * Uses [Round] to get some other information also needed,
     * like the status of the round, and title. Then maps all and returns a [RankingRoundUi]
     */
    fun mapRound(
        index: Int,
        result: RoundValue,
        round: Round
    ): RankingRoundUi {
        // Taken once, so both bounds of started are compared against the same instant.
        val currentDate = Date()
        // completed follows published alone, regardless of dates. played only checks that
        // answersSubmitted is non-null.
        return RankingRoundUi(
            number = round.roundIndex,
            title = round.title,
            published = round.published,
            active = round.run {
                // Started means strictly after startDate and strictly before deadlineDate. If
                // either date is missing, or now equals a bound, the result is false.
                deadlineDate != null && startDate != null && deadlineDate!!.compareTo(currentDate) > 0 && currentDate.compareTo(
                    startDate!!
                ) > 0
            },
            submitted = result.answersSubmitted != null,
            total = result.totalPoints,
            points = result.computedPoints,
            bonus = result.missionPoints,
            position = result.totalPosition,
            wildcards = result.wildcards
        )
    }
}
