/*
 * Flattens a loaded competitor, the user's UI preferences and an optional market into one mutable
 * UserData. Competitor and team fields come from CompetitorDetail, while language, locale and
 * timezone come from UserUiProperties. Market ids are copied only when a market is given.
 */
package com.galrebex.Technician_Companion_App.data.mapper

import com.galrebex.Technician_Companion_App.data.entities.CompetitorDetail
import com.galrebex.Technician_Companion_App.data.entities.Market
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.data.entities.UserUiProperties

/**
 * Mapper class to convert domain response objects into [UserData]
 */
class UserMapper {
    /**
     * Maps [CompetitorDetail], [UserUiProperties] and the optional [Market] to [UserData]
     * */
    fun map(competitorDetail: CompetitorDetail, uiProperties: UserUiProperties, market: Market?): UserData {
        // UserData is built with its no-arg constructor and filled in apply, so any property not
        // assigned here keeps its default.
        return UserData().apply {
            id = competitorDetail.competitor.id
            firstName = competitorDetail.competitor.firstName
            lastName = competitorDetail.competitor.lastName
            realName = competitorDetail.competitor.realName
            userName = competitorDetail.competitor.username
            gender = competitorDetail.competitor.gender.id
            // A null email becomes an empty string, while phoneNumber is copied as-is, including
            // null.
            emailAddress = competitorDetail.competitor.emailAddress ?: ""
            phoneNumber = competitorDetail.competitor.phoneNumber
            // The team name comes from the team's realName.
            teamName = competitorDetail.team.realName
            // professionKey holds the role's name, not the id that ProfilePostBuilder posts.
            professionKey = competitorDetail.competitor.professionalRole.name
            districtId = competitorDetail.competitor.district.id
            districtTextId = competitorDetail.competitor.district.textId
            districtName = competitorDetail.competitor.district.name
            teamPhoto = competitorDetail.team.photo
            profilePhoto = competitorDetail.competitor.photo
            competitionClassTextId = competitorDetail.team.competitionClass.textId
            teamId = competitorDetail.team.id
            language = uiProperties.language
            locale = uiProperties.locale
            timezone = uiProperties.timeZone
            countryId = competitorDetail.competitor.country.id
            // With a null market, marketId and marketTextId keep their UserData defaults.
            market?.let {
                marketId = it.id
                marketTextId = it.textId
            }
        }
    }
}
