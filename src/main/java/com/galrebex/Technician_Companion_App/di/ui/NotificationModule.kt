/*
 * Wires notification settings: GetNotificationSettingsUseCase pairs the post-execution thread with
 * the PushProvider and is typed UseCase<NotificationState, NotificationParams>.
 * NotificationPresenter wraps a use case of that class.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.interactor.GetNotificationSettingsUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.NotificationParams
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider
import com.galrebex.Technician_Companion_App.ui.notification.NotificationPresenter
import com.galrebex.Technician_Companion_App.ui.notification.NotificationState

import dagger.Module
import dagger.Provides

@Module
@ControllerScope
class NotificationModule {

    @Provides
    fun providesUseCase(
        postExecutionThread: PostExecutionThread,
        pushProvider: PushProvider
    ): UseCase<NotificationState, NotificationParams> {
        return GetNotificationSettingsUseCase(
            postExecutionThread,
            pushProvider
        )
    }

    /**
     * The presenter asks for the concrete GetNotificationSettingsUseCase, which Dagger resolves
     * separately from the UseCase<NotificationState, NotificationParams> binding above, so the two
     * need not be the same instance.
     */
    @Provides
    fun providesPresenter(
        notificationSettingsUseCase: GetNotificationSettingsUseCase
    ): NotificationPresenter {
        return NotificationPresenter(notificationSettingsUseCase)
    }
}
