/*
 * Forwards a click to the greeting-card picker callback with the captured order's id, so the
 * callback receives just an Int.
 */
package com.ralnoria.presentation.checkout.basket

import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder

internal class OrderGreetingCardPickerClickLambda(
    private  val navigateToOrderGreetingCardPicker: (orderId: Int) -> Unit,
    private  val order: ViewCheckoutOrder
) : Function0<Unit> {
    override fun invoke() = navigateToOrderGreetingCardPicker(order.id)
}
