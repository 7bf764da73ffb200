/*
 * Provides bindings that exist only while a user is signed in, starting from the Session given to
 * the constructor. The session, the SessionManager built from it and the identity token are
 * AuthScope, so each is made once per AuthComponent.
 */
package com.galrebex.Technician_Companion_App.di.auth

import android.content.SharedPreferences

import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.OnlineChecker
import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.entities.Session
import com.galrebex.Technician_Companion_App.data.repository.SessionManager

import dagger.Module
import dagger.Provides

@Module
class AuthModule(private val session: Session){

    @AuthScope @Provides
    fun providesLoggedInUser() = session

    @AuthScope @Provides
    fun providesSessionManager(session: Session, vistaService: VistaService, sharedPreferences: SharedPreferences
                               , connecionInfo: OnlineChecker) : SessionManager {
        return SessionManager(session, vistaService, sharedPreferences, connecionInfo)
    }

    @AuthScope @Provides
    fun providesIdentity(sharedPreferences : SharedPreferences): String {
        // Yields an empty string when the key is absent; read once per scope, so later preference
        // changes are not seen.
        return sharedPreferences.getString(Constants.IDENTITY_TOKEN_KEY, "")!!
    }

}
