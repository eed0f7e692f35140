/*
 * Helpers that turn raw nullable strings from order data into an id, a price and a DeliveryState.
 */
package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.models.DeliveryState
import java.util.Locale
import timber.log.Timber

/**
 * Null or non-numeric text gives 0, e.g. "12a" maps to 0.
 */
internal fun String?.toId(): Int = this?.toIntOrNull() ?: 0

internal fun String?.toPrice(): Double? = this?.toDouble()

internal fun String.toDeliveryState(): DeliveryState {
    return try {
        // Locale.ROOT keeps uppercasing the same on every device locale, and any name with no
        // matching constant falls back to UNKNOWN.
        DeliveryState.valueOf(this.uppercase(Locale.ROOT))
    } catch (e: Exception) {
        Timber.w(e, "Could not recognise delivery state: $this")
        DeliveryState.UNKNOWN
    }
}
