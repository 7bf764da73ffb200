/*
 * Feeds two view intents into one use case and renders its states: a load request calls it with
 * null params, a list of ids calls it with update params built from that list, and both streams
 * merge into one.
 */
package com.galrebex.Technician_Companion_App.ui.notification

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.GetNotificationSettingsUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.NotificationParams

class NotificationPresenter(private val notificationSettingsUseCase: GetNotificationSettingsUseCase)
    : MviBasePresenter<NotificationView, NotificationState>() {

    override fun bindIntents() {
        val userSubscriptionsIntent = intent {
            it.getUserSubscriptions()
        }
                .switchMap { notificationSettingsUseCase.asObservable(null) }

        val updatedSubscriptionsIntent = intent {
            it.getUpdatedSubscriptions()
        }
                .switchMap { notificationSettingsUseCase.asObservable(NotificationParams.updateTopics(it)) }

        val combinedIntents = userSubscriptionsIntent.mergeWith(updatedSubscriptionsIntent)

        subscribeViewState(combinedIntents) { view, state -> view.render(state) }
    }
}
