/*
 * Reports viewing one order's details, and becomes a subscription-details event when orderType
 * names a bundle or a subscription. The flag is computed once at construction and drives the event
 * name, the remote configuration event and viewOrigin together.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.models.OrderType
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.ViewOrigin

class HeapViewOrderDetailsScreenEvent(
    val deliveryId: String?,
    val productName: String?,
    val orderId: Int?,
    val orderType: String?,
    val trackingState: String?
) : HeapEvent() {

    /**
     * A null or unrecognised orderType matches no OrderType value, so it is treated as a plain
     * order.
     */
    private val isSubscription =
        when (OrderType.values().firstOrNull { it.value == orderType }) {
            OrderType.BUNDLE, OrderType.SUBSCRIPTION -> true
            else -> false
        }

    override val eventName: String
        get() = if (isSubscription) "viewSubscriptionDetailsScreen" else "viewOrderDetailsScreen"

    /**
     * Null for plain orders, so only subscription views carry a remote configuration event.
     */
    override val remoteConfigurationEvent: RemoteConfigurationEvent.ViewSubsDashboard? =
        if (isSubscription) RemoteConfigurationEvent.ViewSubsDashboard else null

    /**
     * viewOrigin is set to OrderManagement only for subscriptions and is null otherwise.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            Pair("deliveryId", deliveryId),
            Pair("productName", productName),
            Pair("orderID", orderId?.toString()),
            Pair("orderType", orderType),
            Pair("trackingState", trackingState),
            Pair("viewOrigin", if (isSubscription) ViewOrigin.OrderManagement.value else null)
        )
}
