/*
 * Turns a key function over (index, item) into an index-only function by looking up items[index],
 * which throws for an out-of-range index.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import kotlin.jvm.internal.Lambda

class ItemKeyLambda(private val key: (Int, Any?) -> Any, private val items: List<Any?>): Lambda<Any>(1), (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
