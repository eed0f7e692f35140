/*
 * Holds one order with its product, add-ons, recipient and deliveries, and derives display values
 * from them. Most derived values go through sortedDeliveriesByDate, which re-sorts the deliveries
 * on each access, so first, last and next-editable delivery, gift message and state drawable all
 * follow date order.
 */
package com.ralnoria.models

import java.io.Serializable
import java.util.Date

data class DomainOrder(
    val id: Int,
    val product: DomainProduct?,
    val recipient: DomainRecipient,
    val addons: List<DomainProduct>,
    val price: Number,
    val preDiscountPrice: Number,
    val deliveries: List<DomainDelivery>,
    val nextDeliveryId: Int? = null,
    val createdDate: Date?,
    val currency: String,
    val orderType: OrderType,
    val productMedia: List<String>,
    val addonMedia: List<String>,
    val giftCardImage: String?,
    val frequency: Int,
    val state: OrderState,
    val isActive: Boolean = false,
    val isPaginated: Boolean = false,
    val shippingOptionId: Int? = null
) : Serializable {
    /**
     * Builds the image list from the first product image, then every add-on image, then the gift
     * card image.
     */
    val images: List<String>
        get() {
            val result = mutableListOf<String>()

            productMedia.firstOrNull()?.let { result.add(it) }
            result.addAll(addonMedia)
            giftCardImage?.let { result.add(it) }

            // Drop duplicates while keeping the original order
            return result.toSet().toList()
        }


    val firstDelivery: DomainDelivery?
        get() = sortedDeliveriesByDate.firstOrNull()

    val lastDelivery: DomainDelivery?
        get() = sortedDeliveriesByDate.lastOrNull()

    val nextDelivery: DomainDelivery?
        get() = deliveries.firstOrNull { it.id == nextDeliveryId }

    /**
     * For orders that are not one-off, returns the earliest delivery that is editable and dated
     * strictly after currentDate, and dateless deliveries never match. One-off orders return the
     * earliest delivery whatever its date or editability.
     */
    fun getNextEditableDelivery(currentDate: Date): DomainDelivery? {
        if (orderType != OrderType.ONE_OFF) {
            return sortedDeliveriesByDate
                .firstOrNull { delivery ->
                    delivery.date?.let { deliveryDate -> currentDate < deliveryDate } ?: false && delivery.isEditable
                }
        }

        return sortedDeliveriesByDate.firstOrNull()
    }

    /**
     * Sorting by a nullable date puts deliveries without a date first.
     */
    val sortedDeliveriesByDate: List<DomainDelivery>
        get() = deliveries.sortedBy { it.date }

    val giftMessage: String?
        get() = lastDelivery?.giftMessage

    val stateDrawable: Int?
        get() = sortedDeliveriesByDate.lastOrNull()?.stateDrawable

    val isSubscription: Boolean
        get() = deliveries.size > 1 || product?.isSubscriptionOnly == true
}
