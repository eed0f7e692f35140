package com.ralnoria.presentation.orders.screens

import androidx.compose.runtime.Composer
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.orders.OrderDetailsEvent
import com.ralnoria.presentation.orders.models.ViewOrderPricing
import com.alnovo.ui.invokeComposable

/**
 * Holds every argument of NextDeliverySection so the call can be repeated later with just a Composer
 * and a changed-flags Int; field order must match NextDeliverySection's parameters. changedMask
 * and defaultMask are the compiler's captured change and default masks, not needed to run the
 * call again.
 */
class SubscriptionOrderRestart(
    private val orderType: OrderType,
    private val isEditable: Boolean,
    private val deliveryDate: String,
    private val onDeliveryDateEditClicked: () -> Unit,
    private val bouquetName: String,
    private val bouquetImage: String,
    private val onBouquetEditClicked: () -> Unit,
    private val giftCardMessage: String,
    private val onGiftCardEditClicked: () -> Unit,
    private val trackingNumber: String,
    private val event: OrderDetailsEvent,
    private val orderPricing: ViewOrderPricing,
    private val changedMask: Int,
    private val defaultMask: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int) {
        // Captured values pass through unchanged; only composer and changed come from the caller.
        invokeComposable(composer, changed) { NextDeliverySection(
            orderType,
            isEditable,
            deliveryDate,
            onDeliveryDateEditClicked,
            bouquetName,
            bouquetImage,
            onBouquetEditClicked,
            giftCardMessage,
            onGiftCardEditClicked,
            trackingNumber,
            event,
            orderPricing,
        ) }
    }
}
