package com.galrebex.Technician_Companion_App

import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.entities.PushSubscription
import javax.inject.Inject

class VistaFirebaseInstanceIDService: FirebaseInstanceIdService() {

    @Inject
    lateinit var sharedPrefs: SharedPreferences
    @Inject
    lateinit var vistaService: VistaService

    override fun onTokenRefresh() {
        super.onTokenRefresh()
        (applicationContext as VistaApplication).applicationComponent.inject(this)
        val instance = FirebaseInstanceId.getInstance()
        val refreshedToken = instance.token
        if(refreshedToken != null) {
            // The push subscription is only sent when an auth token is stored. The empty default
            // means no user is logged in, so nothing is sent. Subscribing sends it on this thread.
            val authToken = sharedPrefs.getString(Constants.AUTH_TOKEN_KEY, "")
            if(!authToken!!.isEmpty()) {
                vistaService.subscribeToPush(PushSubscription(refreshedToken, listOf("ranking", "news", "missions", "rounds")))
                        .subscribe({}, { Log.e("VistaFirebaseIIDService", "Could not subscribe to push") })
            }
        }
    }
}
