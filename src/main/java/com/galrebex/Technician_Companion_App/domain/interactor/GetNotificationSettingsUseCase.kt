/*
 * Drives the notification settings screen in two modes. With params, it subscribes to the given
 * push topics and reports Updating, then Updated for each emission. Without params, it loads the
 * user's settings and reports InProgress, then the settings. In both modes a failure ends the
 * stream with an Error state holding the throwable.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider
import com.galrebex.Technician_Companion_App.ui.notification.NotificationState

import io.reactivex.Observable

import javax.inject.Inject

class GetNotificationSettingsUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val pushProvider: PushProvider
) : UseCase<NotificationState, NotificationParams?>(postExecutionThread) {

    override fun buildUseCaseObservable(params: NotificationParams?): Observable<NotificationState> {
        return if (params != null) {
            pushProvider
                .subscribeToPushNotifications(params.topics)
                .map<NotificationState> { NotificationState.Updated }
                .startWith(NotificationState.Updating)
                .onErrorReturn { NotificationState.Error(it) }
        } else {
            pushProvider.getUserSettings()
                .map<NotificationState> { NotificationState.NotificationSettings(it) }
                .startWith(NotificationState.InProgress)
                .onErrorReturn { NotificationState.Error(it) }
        }
    }
}
