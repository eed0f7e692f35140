/*
 * Picks the order discount that describes the next upcoming delivery: the last entry of discounts,
 * but only when that delivery's discountPennies is above zero, otherwise null.
 */
@file:JvmName("ApiNextUpcomingDeliveryMapperKt")

package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.common.getOrZero
import com.ralnoria.data.datasources.orders.remote.model.response.Attributes
import com.ralnoria.data.datasources.orders.remote.model.response.Discount

fun Attributes.getDiscountForDelivery(): Discount? {
    return if (this.nextUpcomingDelivery?.discountPennies.getOrZero() > 0) {
        this.discounts?.lastOrNull()
    } else {
        null
    }
}
