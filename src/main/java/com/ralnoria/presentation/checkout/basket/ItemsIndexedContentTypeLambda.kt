/*
 * Reports a null content type for every order row, so the list treats all rows as one type.
 */
package com.ralnoria.presentation.checkout.basket

import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder

class ItemsIndexedContentTypeLambda(
    private  val items: List<ViewCheckoutOrder>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item: ViewCheckoutOrder = items[index]
        return null
    }
}
