/*
 * Turns a row index into a list key by passing the index and the order at that index to the key
 * function; keys must be unique in a lazy list.
 */
package com.ralnoria.presentation.checkout.basket

import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder

class ItemsIndexedKeyLambda(
    private val key: (index: Int,
                              item: ViewCheckoutOrder) -> Any,
    private  val items: List<ViewCheckoutOrder>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
