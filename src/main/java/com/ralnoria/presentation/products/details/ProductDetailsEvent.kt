/*
 * Models the outcomes the product details flow can report: a wrapped exception, a send that
 * carries both the product and the basket order, or one of two cases with no data.
 */
package com.ralnoria.presentation.products.details

import com.ralnoria.model.BasketOrder
import com.ralnoria.model.Product

sealed class ProductDetailsEvent {
    data class Error(val e: Exception) : ProductDetailsEvent()
    data class Send(val product: Product, val order: BasketOrder) : ProductDetailsEvent()
    data object AgeRestriction : ProductDetailsEvent()
    data object ProductNotFoundInLocalStorage : ProductDetailsEvent()
}
