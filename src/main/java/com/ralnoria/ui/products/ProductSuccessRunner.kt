/*
 * Passes the dressed product to the given onSuccess callback.
 */
package com.ralnoria.ui.products

import com.ralnoria.model.Product

internal suspend fun runOnSuccess(
    onSuccess: (Product) -> Unit,
    dressedProduct: Product,
) {
    onSuccess(dressedProduct)
}
