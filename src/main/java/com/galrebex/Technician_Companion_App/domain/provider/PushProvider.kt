/*
 * Contract to read the user's push subscription settings and to subscribe to a nullable list of
 * topic names.
 */
package com.galrebex.Technician_Companion_App.domain.provider

import com.galrebex.Technician_Companion_App.data.repository.SubscriptionUi

import io.reactivex.Observable

interface PushProvider {
    fun getUserSettings(): Observable<List<SubscriptionUi>>

    fun subscribeToPushNotifications(topics: List<String>?): Observable<Boolean>
}
