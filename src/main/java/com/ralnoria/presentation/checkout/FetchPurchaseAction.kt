/*
 * Wraps a fetchPurchase call over a fixed scope and view model as a reusable no-argument function
 * object.
 */
package com.ralnoria.presentation.checkout

import kotlinx.coroutines.CoroutineScope

internal class FetchPurchaseAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: CheckoutViewModel,
) : () -> Unit {
    override fun invoke() {
        fetchPurchase(coroutineScope, viewModel)
    }
}
