/*
 * Logs in, resets passwords and logs out through VistaService, keeping the device id, the auth
 * token and the identity token in SharedPreferences. Login and reset both send a device id that is
 * created once and then reused. A successful login that carries a token stores both tokens and
 * builds the user component. Logout sends the identity saved at login and, on success, empties the
 * Realm database, releases the user and removes both tokens. The device id is written when the
 * method is called, but the token and logout side effects run only when the returned Observable is
 * subscribed and a response arrives.
 */
package com.galrebex.Technician_Companion_App.data.repository

import android.content.SharedPreferences

import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.entities.ApiSession
import com.galrebex.Technician_Companion_App.data.entities.Session
import com.galrebex.Technician_Companion_App.data.entities.UserCredentials
import com.galrebex.Technician_Companion_App.data.entities.UserResetCredentials
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider

import io.reactivex.Observable

import io.realm.Realm

import retrofit2.HttpException

import java.util.UUID

import javax.inject.Inject

class AuthenticationManager @Inject constructor(private val vistaService: VistaService,
                                                private val sharedPreferences: SharedPreferences,
                                                private val vistaApplication: VistaApplication
) : LoginProvider {

    override fun loginUser(marketId:String,districtId:Int,password: String, username: String): Observable<Boolean> {

        // Reuse the stored device id or create and store a new one
        var uuid = sharedPreferences.getString(Constants.DEVICE_ID,"")!!
        if (uuid.length == 0){
            uuid = UUID.randomUUID().toString()
            with(sharedPreferences.edit()){
                putString(Constants.DEVICE_ID, uuid)
                // commit writes synchronously, so the id is saved before the credentials that use
                // it are built.
                commit()
            }
        }

        val userCredentials = UserCredentials(username,password,uuid)

        // doOnNext runs the storage side effects on each response before switchMap turns that
        // response into true or an error.
        return vistaService.loginCompetitor(marketId,districtId,userCredentials).doOnNext{ response ->
            if(response.isSuccessful){
                val apiSession = response.body() as Session
                // A successful response without a token still emits true, but it stores nothing
                // and creates no user component.
                if (apiSession.token != null){
                    with(sharedPreferences.edit()){
                        putString(Constants.AUTH_TOKEN_KEY,apiSession.token)
                        putString(Constants.IDENTITY_TOKEN_KEY,apiSession.identity)
                        commit()
                    }
                    // The user component is built only after both tokens have been committed.
                    vistaApplication.createUserComponent(apiSession)
                }
            }
        }.switchMap {
            // A refused or failed login ends in an error, so the caller does not go on as logged in.
            return@switchMap if (it.isSuccessful) Observable.just(true) else Observable.error(HttpException(it))
        }
    }

    override fun resetPassword(marketId: String, districtId: Int, username: String): Observable<Boolean> {

        // Reuse the stored device id or create and store a new one
        var uuid = sharedPreferences.getString(Constants.DEVICE_ID,"")!!
        if (uuid.length == 0){
            uuid = UUID.randomUUID().toString()
            with(sharedPreferences.edit()){
                putString(Constants.DEVICE_ID, uuid)
                commit()
            }
        }

        val userCredentials = UserResetCredentials(username,uuid)
        // Unlike login, a refused reset emits false instead of an error.
        return vistaService.resetPassword(marketId,districtId,userCredentials).map {
            return@map it.isSuccessful
        }
    }

    override fun logout(): Observable<Boolean>{
        // The identity is the one stored by loginUser; if none was stored, the default empty
        // string is sent.
        val identity = sharedPreferences.getString(Constants.IDENTITY_TOKEN_KEY,"")!!
        val apiSession = ApiSession(identity)
        return vistaService.logoutCompetitor(apiSession).doOnNext { response ->
            if (response.isSuccessful) {
                // Every Realm object is deleted in one transaction, and the instance is closed
                // afterwards.
                val realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                realm.deleteAll()
                realm.commitTransaction()
                realm.close()
                vistaApplication.releaseUser()
                // Tokens are removed only after a successful logout, so a failed logout leaves the
                // stored session in place.
                with(sharedPreferences.edit()) {
                    remove(Constants.IDENTITY_TOKEN_KEY)
                    remove(Constants.AUTH_TOKEN_KEY)
                    commit()
                }
            }
        }.map {
            // An unsuccessful logout emits false rather than an error.
            return@map it.isSuccessful
        }
    }
}
