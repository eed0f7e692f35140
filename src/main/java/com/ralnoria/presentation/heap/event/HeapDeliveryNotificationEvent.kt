/*
 * Builds the deliveryNotification event, whose single parameter carries the given notification
 * message unchanged.
 */
package com.ralnoria.presentation.heap.event

class HeapDeliveryNotificationEvent(
    private val notificationMessage: String
) : HeapEvent() {
    override val eventName = "deliveryNotification"

    override val params get() = mapOf("notificationMessage" to notificationMessage)
}
