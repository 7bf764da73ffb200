/*
 * Controller-scoped subcomponent that fills a NotificationSettingsController's injected members
 * from NotificationModule and the parent graph.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.notification.NotificationSettingsController

import dagger.Subcomponent

@ControllerScope
@Subcomponent(
    modules = [NotificationModule::class]
)
interface NotificationComponent {
    fun inject(notificationSettingsController: NotificationSettingsController)
}
