package com.ralnoria.presentation.orders.screens

import androidx.compose.runtime.Composer
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.orders.OrderDetailsEvent
import com.ralnoria.presentation.orders.models.ViewOrderPricing

/**
 * Holds every argument of subscriptionOrder so the call can be repeated later with just a Composer
 * and a changed-flags Int; field order must match subscriptionOrder's parameters.
 */
class SubscriptionOrderRestart(
    private val type: OrderType,
    private val flag: Boolean,
    private val text: String,
    private val onClick: () -> Unit,
    private val text1: String,
    private val text2: String,
    private val onClick1: () -> Unit,
    private val text3: String,
    private val onClick2: () -> Unit,
    private val text4: String,
    private val event: OrderDetailsEvent,
    private val pricing: ViewOrderPricing,
    private val index: Int,
    private val count: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int) {
        // Captured values pass through unchanged; only composer and changed come from the caller.
        subscriptionOrder(
            type,
            flag,
            text,
            onClick,
            text1,
            text2,
            onClick1,
            text3,
            onClick2,
            text4,
            event,
            pricing,
            index,
            count,
            composer,
            changed
        )
    }
}
