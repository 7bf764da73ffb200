/*
 * Registers this device's Firebase token with the backend for a set of push topics, and builds the
 * per-topic on/off list that settings screens show. Both methods return Observables built on
 * VistaService calls and keep no state of their own. Subscribing depends on Firebase having issued
 * a token. Reading settings needs two backend requests, and their results are joined.
 */
package com.galrebex.Technician_Companion_App.data.repository

import com.google.firebase.iid.FirebaseInstanceId
import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.entities.PushSubscription
import com.galrebex.Technician_Companion_App.data.entities.TopicsResponse
import com.galrebex.Technician_Companion_App.data.entities.UserSubscriptionResponse
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class PushNotificationsSubscriptionManager(private val vistaService: VistaService) : PushProvider {

    override fun subscribeToPushNotifications(topics: List<String>?): Observable<Boolean> {
        // The token can be null until Firebase has issued one.
        val firebaseToken = FirebaseInstanceId.getInstance().token
        return if (firebaseToken != null) {
            // When topics is null, the request uses the four default topics listed below.
            vistaService.subscribeToPush(
                PushSubscription(
                    firebaseToken,
                    topics
                        ?: listOf("ranking", "news", "missions", "rounds")
                )
            )
                .map { it.isSuccessful }
        } else {
            // With no token there is nothing to register, so this emits true, the same value a
            // successful subscription gives.
            Observable.just(true)
        }
    }

    override fun getUserSettings(): Observable<List<SubscriptionUi>> {
        // zip waits for one emission from each request and pairs them. If either request fails,
        // the combined stream fails.
        return Observable.zip(
            vistaService.getUserSubscriptions(),
            vistaService.getUserAvailableTopics(),
            BiFunction { userSubs: UserSubscriptionResponse, availableTopics: TopicsResponse ->
                val subscriptionUis = mutableListOf<SubscriptionUi>()
                // The result follows the order of the available topics. A user subscription
                // missing from the available list does not appear.
                availableTopics.topics.forEach { topic ->
                    if (userSubs.topics.contains(topic)) {
                        subscriptionUis.add(SubscriptionUi(topic.id, topic.title, true))
                    } else {
                        subscriptionUis.add(SubscriptionUi(topic.id, topic.title, false))
                    }
                }

                return@BiFunction subscriptionUis
            }
        )
    }
}
