/*
 * Sealed set of products-screen events, so a when over them can cover every case without an else
 * branch.
 */
package com.ralnoria.ui.products

import com.ralnoria.models.DiscountInformation

sealed class ProductsEvent {
    object Idle : ProductsEvent()
    object NoProductsFound : ProductsEvent()
    object SelectFilterBarTag : ProductsEvent()
    object ClearFilterBarSelection : ProductsEvent()
    /**
     * The confirm callback defaults to a no-op.
     */
    data class Error(val exception: Exception, val onConfirmClick: () -> Unit = {}) : ProductsEvent()
    data class DiscountInvalid(val exception: Exception, val newDiscountInformation: DiscountInformation) : ProductsEvent()
}
