/*
 * Shows the notification modal bottom sheet for notification-modal message data, and limits that
 * to activities whose class carries the NotificationModalEnabled annotation.
 */
package com.ralnoria.common.iams.notificationmodal

import androidx.fragment.app.FragmentActivity
import com.ralnoria.common.iams.navigator.InAppMessageNavigator
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.models.InAppMessageData
import com.ralnoria.presentation.notificationmodal.NotificationModalSheetFragment
import com.ralnoria.presentation.notificationmodal.model.NotificationModalData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationModalIAMNavigator @Inject constructor() : InAppMessageNavigator {
    override suspend fun navigate(activity: FragmentActivity, data: InAppMessageData) {
        // Any other data type is ignored without error, so nothing is shown if this navigator
        // receives data from a different parser.
        if (data is NotificationModalData) {
            NotificationModalSheetFragment.show(activity.supportFragmentManager, data)
        }
    }

    override fun isEnabledOn(activity: FragmentActivity): Boolean {
        // Reads the annotation from the activity's concrete runtime class; since the annotation is
        // not declared inherited, a subclass of an annotated activity does not qualify unless it
        // is annotated itself.
        return activity::class.java.isAnnotationPresent(NotificationModalEnabled::class.java)
    }
}
