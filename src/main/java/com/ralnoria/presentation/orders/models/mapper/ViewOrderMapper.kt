/*
 * Builds the order view model from a domain order. Deliveries are split into future and past by
 * their state and age. A next delivery is chosen, every delivery goes through ViewDeliveryMapper,
 * and the order-level price goes through ViewOrderPricingMapper. Completeness reads the server
 * clock through ServerNowTime on each check, so the same order can map differently depending on
 * when it is mapped.
 */
package com.ralnoria.presentation.orders.models.mapper

import com.ralnoria.R
import com.ralnoria.models.DeliveryState
import com.ralnoria.models.DomainDelivery
import com.ralnoria.models.DomainOrder
import com.ralnoria.models.OrderState
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.ViewMapper
import com.ralnoria.presentation.orders.models.ViewOrder
import com.ralnoria.usecases.delivery.ServerNowTime
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ViewOrderMapper @Inject constructor(
    private val serverNowTime: ServerNowTime,
    private val viewDeliveryMapper: ViewDeliveryMapper,
    private val viewOrderPricingMapper: ViewOrderPricingMapper
) : ViewMapper<DomainOrder, ViewOrder> {

    private companion object {
        /**
         * Grace period after a shipped delivery's date before it counts as past.
         */
        val DAYS_TO_WAIT_MILLIS = TimeUnit.DAYS.toMillis(7)
        /**
         * Cap applied only to subscription orders' future list.
         */
        const val FUTURE_DELIVERIES_LIMIT = 5
    }

    override fun mapFromDomain(input: DomainOrder): ViewOrder {
        // Incomplete deliveries are sorted by ascending date, and sortedBy puts null dates first.
        // For example, a subscription with eight pending deliveries keeps only the first five,
        // while a one-off order keeps all of them.
        val futureDeliveries = input.deliveries
            .filterNot(::isComplete)
            .sortedBy { it.date }
            .let { future ->
                if (input.orderType == OrderType.SUBSCRIPTION) {
                    future.take(FUTURE_DELIVERIES_LIMIT)
                } else {
                    future
                }
            }
        val completeDeliveries = input.deliveries
            .filter(::isComplete)
            .sortedBy { it.date }
        // The domain's next delivery wins. Only one-off orders fall back to their latest completed
        // delivery, the last item after the ascending sort; a subscription with no next delivery
        // gets null, which also leaves giftMessage null.
        val nextDelivery = input.nextDelivery
            ?: if (input.orderType == OrderType.ONE_OFF) completeDeliveries.lastOrNull() else null

        // deliveryCount counts every delivery, including those dropped by the subscription cap,
        // and blank image entries are removed.
        return ViewOrder(
            id = input.id,
            product = input.product,
            recipient = input.recipient,
            nextDelivery = nextDelivery?.let { viewDeliveryMapper.mapFromDomain(it, input.recipient.shippingCountryId) },
            addons = input.addons,
            addonsIds = input.addons.map { it.id },
            giftMessage = nextDelivery?.giftMessage,
            price = viewOrderPricingMapper.mapFromDomainOrder(input),
            currency = input.currency,
            deliveryCount = input.deliveries.size,
            futureDeliveries = futureDeliveries.map { viewDeliveryMapper.mapFromDomain(it, input.recipient.shippingCountryId) },
            pastDeliveries = completeDeliveries.map { viewDeliveryMapper.mapFromDomain(it, input.recipient.shippingCountryId) },
            stateDrawable = input.stateDrawable ?: R.drawable.status_active,
            createdDate = input.createdDate,
            orderType = input.orderType,
            productMedia = input.productMedia,
            addonMedia = input.addonMedia,
            giftCardImage = input.giftCardImage,
            images = input.images.filter { it.isNotBlank() },
            frequency = input.frequency,
            shippingOptionId = input.shippingOptionId,
            isPaused = input.state == OrderState.paused
        )
    }

    /**
     * Delivered, cancelled and resent deliveries are always past. A shipped delivery becomes past
     * only once it is older than the grace period: shipped three days ago it stays future, shipped
     * eight days ago it becomes past.
     */
    private fun isComplete(delivery: DomainDelivery): Boolean {
        return (listOf(DeliveryState.DELIVERED, DeliveryState.CANCELLED, DeliveryState.RESENT)
            .contains(delivery.state)
                || (delivery.state == DeliveryState.SHIPPED
                && isOldEnough(delivery.date)))
    }

    /**
     * A null date is never old enough, so a shipped delivery without a date stays in the future
     * list.
     */
    private fun isOldEnough(date: Date?): Boolean =
        date != null
                && serverNowTime().time > date.time + DAYS_TO_WAIT_MILLIS

}
