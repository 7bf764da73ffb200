/*
 * Receives Firebase Cloud Messaging messages, but onMessageReceived only calls the base class, so
 * incoming payloads are not handled here.
 */
package com.galrebex.Technician_Companion_App

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class VistaFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        const val TAG = "VistaFirebaseMessaging"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }

}
