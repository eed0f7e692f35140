/*
 * Event named "pushNotificationsModalLaunched" that overrides only its name.
 */
package com.ralnoria.presentation.heap.event

class HeapPushNotificationModalEvent : HeapEvent() {
    override val eventName: String = "pushNotificationsModalLaunched"
}
