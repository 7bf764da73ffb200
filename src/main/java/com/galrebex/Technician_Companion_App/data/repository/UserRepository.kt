/*
 * Supplies the signed-in user's profile as Rx streams, using a locally stored Realm copy when
 * there is one and otherwise building a UserData from two service calls and storing it.
 * getUserData chooses between the local copy and a fetch. fetchAndSaveUserData wraps
 * responseAsUserData, which zips the user and UI-property calls through the mapper, and writes
 * each result to Realm. getUserUiProp reads only the stored record. Managed Realm objects are
 * copied out before their instance closes, so the values that are emitted stay readable
 * afterwards.
 */
package com.galrebex.Technician_Companion_App.data.repository

import android.content.SharedPreferences
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.entities.CompetitorDetail
import com.galrebex.Technician_Companion_App.data.entities.CompetitorPost
import com.galrebex.Technician_Companion_App.data.entities.EditableUserData
import com.galrebex.Technician_Companion_App.data.entities.Market
import com.galrebex.Technician_Companion_App.data.entities.ProfilePost
import com.galrebex.Technician_Companion_App.data.entities.Team
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.data.entities.UserUiProperties
import com.galrebex.Technician_Companion_App.data.mapper.UserMapper
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.realm.Realm

class UserRepository(private val vistaService: VistaService,
                     private val sharedPreferences: SharedPreferences,
                     private val mapper: UserMapper = UserMapper()): UserProvider {

    /**
     * forceUpdate skips the local store entirely. When newUser is true, any stored record is
     * deleted and a fresh fetch follows. When newUser is false and a record exists, a copy of it
     * is emitted with no network call.
     */
    override fun getUserData(newUser: Boolean, forceUpdate: Boolean, market: Market?) : Observable<UserData>
    {
        if (forceUpdate) {
            return fetchAndSaveUserData(market)
        }

        return with(Realm.getDefaultInstance()) {
            // live user data object from realm
            val  storedUserData = where(UserData::class.java).findFirst()

            // delete a local version if we're forced to login again
            if (newUser && storedUserData != null) executeTransaction { storedUserData.deleteFromRealm() }

            // create copy of managed user data object
            (if (!newUser && storedUserData != null) {
                // copyFromRealm detaches the object so it can still be read after close() on the
                // next line.
                val data = copyFromRealm(storedUserData)
                close()
                Observable.just(data)
            } else {
                close()
                fetchAndSaveUserData(market)
            })
        }
    }

    override fun getEditableUserData(): Observable<EditableUserData>
    {
        // zip pairs one emission from each call. The mapper gets a null market here, and the
        // language and profession options come from the competitor metadata.
        return Observable.zip(
            vistaService.getUser(),
            vistaService.getUserUiProperties(),
            BiFunction<CompetitorDetail, UserUiProperties, EditableUserData> { competitor, uiProps ->
                val profileData = mapper.map(competitor, uiProps, null)
                val languageOptions = competitor.metadata.competitor.properties.language.options
                val professions = competitor.metadata.competitor.properties.professionalRole.options
                return@BiFunction EditableUserData(profileData, languageOptions, professions)
            })
    }

    private fun responseAsUserData(market: Market?): Observable<UserData> {

        return Observable.zip(
                vistaService.getUser(),
                vistaService.getUserUiProperties(),
                BiFunction<CompetitorDetail, UserUiProperties, UserData> { competitor, uiProps ->

                    if (market == null) {
                        // With no market passed, one is rebuilt from the saved id and text id.
                        // These default to -1 and an empty string when they were never stored, and
                        // the other two fields are filled with an empty string and false.
                        val id = sharedPreferences.getInt(Constants.MARKET_ID_KEY, -1)
                        val textId = sharedPreferences.getString(Constants.MARKET_TEXT_ID_KEY, "")!!
                        mapper.map(competitor, uiProps, Market(id, textId, "", false))
                    } else {
                        mapper.map(competitor, uiProps, market)
                    }
                })
    }

    private fun fetchAndSaveUserData(market: Market?): Observable<UserData> {
        // Each UserData is written with insertOrUpdate before subscribers receive it, so a later
        // getUserData call with newUser false finds it locally.
        return responseAsUserData(market).doOnNext {

            Realm.getDefaultInstance().run {

                beginTransaction()
                insertOrUpdate(it)
                commitTransaction()
                close()
            }
        }
    }

    override fun getUserUiProp() : Observable<UserUiProperties> {
        with(Realm.getDefaultInstance()) {
            // Emits the stored user's locale, language and timezone. With no stored user, the
            // stream completes without emitting anything.
            val storedUserData = where(UserData::class.java).findFirst()
            return if(storedUserData != null) {
                copyFromRealm(storedUserData).run {
                    close()
                    Observable.just(UserUiProperties(this.locale, this.language, this.timezone)).doOnDispose{close()}
                }
            } else {
                close()
                Observable.empty()
            }
        }
    }

    /**
     * This returns the raw CompetitorDetail from the service
     */
    override fun getRawUserResponse(): Observable<CompetitorDetail> = vistaService.getUser()

    override fun postUserData(profilePost: ProfilePost): Observable<Boolean> {
        return vistaService.postUser(CompetitorPost (profilePost)).map {
            // True only when the HTTP response succeeded and its body does not flag an error.
            it.isSuccessful && !it.body()!!.error
        }
    }

    /**
     * Emits only the team field of the response.
     */
    override fun getUsersTeam(): Observable<Team> = vistaService.getUserTeam().map { it.team }

}
