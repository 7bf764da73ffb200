/*
 * Closed set of states handed to NotificationView.render: two progress markers, a completion
 * marker, the subscription topics to display, or a thrown error.
 */
package com.galrebex.Technician_Companion_App.ui.notification

import com.galrebex.Technician_Companion_App.data.repository.SubscriptionUi

sealed class NotificationState {
    object InProgress : NotificationState()
    object Updating : NotificationState()
    object Updated : NotificationState()
    data class NotificationSettings(val topics: List<SubscriptionUi>) : NotificationState()
    data class Error(val error: Throwable) : NotificationState()
}
