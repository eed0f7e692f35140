package com.ralnoria.presentation.orders.screens

import androidx.compose.runtime.Composer
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.orders.OrderDetailsEvent
import com.ralnoria.presentation.orders.models.ViewOrderPricing
import com.alnovo.ui.invokeComposable

/**
 * Holds every argument of NextDeliverySection so the call can be repeated later with just a Composer
 * and a changed-flags Int; field order must match NextDeliverySection's parameters. index and count
 * are the compiler's captured change and default masks, not needed to run the call again.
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
        invokeComposable(composer, changed) { NextDeliverySection(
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
        ) }
    }
}
