/*
 * Tells onFinish true when either the stored basket's or the model's basket order count differs
 * from _basketOrdersSize.
 */
package com.ralnoria.ui.products

import com.ralnoria.basket.model.DomainBasket

internal suspend fun checkBasketDifference(
    onFinish: (Boolean) -> Unit,
    storedBasket: DomainBasket,
    model: ProductsViewModel,
) {
    onFinish(
        storedBasket.orders.size != model._basketOrdersSize.value.toInt() || model.basket.ordersSize != model._basketOrdersSize.value.toInt(),
    )
}
