/*
 * Contract for the user's data in several shapes: editable fields, the raw competitor response, UI
 * properties, the user's team and full user data. Every read is an Observable, and none takes a
 * skipCache flag; getUserData instead takes newUser and forceUpdate.
 */
package com.galrebex.Technician_Companion_App.domain.provider

import com.galrebex.Technician_Companion_App.data.entities.CompetitorDetail
import com.galrebex.Technician_Companion_App.data.entities.EditableUserData
import com.galrebex.Technician_Companion_App.data.entities.Market
import com.galrebex.Technician_Companion_App.data.entities.ProfilePost
import com.galrebex.Technician_Companion_App.data.entities.Team
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.data.entities.UserUiProperties

import io.reactivex.Observable

interface UserProvider {
    fun getEditableUserData(): Observable<EditableUserData>

    fun getRawUserResponse(): Observable<CompetitorDetail>

    fun getUserUiProp(): Observable<UserUiProperties>

    fun getUsersTeam(): Observable<Team>

    /**
     * Market may be null; a fetch then uses the one stored in the preferences. newUser and
     * forceUpdate are passed separately.
     */
    fun getUserData(newUser: Boolean, forceUpdate: Boolean, market: Market?): Observable<UserData>

    /**
     * Writes go through a ProfilePost, not the EditableUserData type that getEditableUserData
     * reads, and the result is only a Boolean.
     */
    fun postUserData(profilePost: ProfilePost): Observable<Boolean>
}
