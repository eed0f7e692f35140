/*
 * Reports whether all push notifications are switched on or off, sending the state as a lowercase
 * name.
 */
package com.ralnoria.presentation.heap.event

class HeapAllPushNotificationsEvent(
    private val notificationState: NotificationState,
) : HeapEvent() {

    override val eventName: String
        get() = "allPushNotifications"

    override val params: Map<String, String>
        get() = mapOf("notificationState" to notificationState.name.lowercase())

    enum class NotificationState {
        ON, OFF;
        companion object {
            /**
             * Maps true to ON and false to OFF, which are sent as "on" or "off".
             */
            fun fromBoolean(enabled: Boolean) = when(enabled) {
                false -> OFF
                true -> ON
            }
        }
    }
}
