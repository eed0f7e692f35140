/*
 * Reports whether email marketing is on or off, sending the lowercased enum name, so ON becomes
 * "on".
 */
package com.ralnoria.presentation.heap.event

class HeapEmailMarketingStatusEvent(
    private val notificationState: NotificationState
) : HeapEvent() {
    override val eventName: String
        get() = "emailMarketingStatus"

    override val params: Map<String, String>
        get() = mapOf("notificationState" to notificationState.name.lowercase())

    enum class NotificationState {
        ON,
        OFF;

        companion object {
            /**
             * Maps a settings toggle onto the enum: true gives ON and false gives OFF.
             */
            fun fromBoolean(enabled: Boolean): NotificationState = if (enabled) ON else OFF
        }
    }
}
