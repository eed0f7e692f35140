/*
 * Display-ready order data, mixing domain product and recipient with view deliveries and pricing;
 * editability and the earliest pending date come from the delivery fields.
 */
package com.ralnoria.presentation.orders.models

import com.ralnoria.models.DomainProduct
import com.ralnoria.models.DomainRecipient
import com.ralnoria.models.OrderType
import com.ralnoria.utils.toLocalDate
import java.time.LocalDate
import java.util.Date

data class ViewOrder(
    val id: Int,
    val product: DomainProduct?,
    val recipient: DomainRecipient,
    val nextDelivery: ViewDelivery?,
    val addons: List<DomainProduct>,
    val addonsIds: List<Number>,
    val giftMessage: String?,
    val price: ViewOrderPricing,
    val currency: String,
    val deliveryCount: Int,
    val futureDeliveries: List<ViewDelivery>,
    val pastDeliveries: List<ViewDelivery>,
    val stateDrawable: Int,
    val createdDate: Date?,
    val orderType: OrderType,
    val productMedia: List<String>,
    val addonMedia: List<String>,
    val giftCardImage: String?,
    val images: List<String>,
    val frequency: Int,
    val shippingOptionId: Int?,
    val isPaused: Boolean
) {
    /**
     * False when nextDelivery is null, because the null-safe comparison only passes on an explicit
     * true.
     */
    val isEditable: Boolean
        get() = nextDelivery?.isEditable == true

    /**
     * Treats the first future delivery as the earliest, so the result depends on the list's order;
     * returns null when the list is empty.
     */
    fun earliestPendingDelivery(): LocalDate? = futureDeliveries.firstOrNull()?.date?.toLocalDate()
}
