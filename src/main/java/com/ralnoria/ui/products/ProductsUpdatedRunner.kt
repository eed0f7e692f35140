/*
 * Invokes onProductsUpdated if present; a null callback is skipped.
 */
package com.ralnoria.ui.products

internal suspend fun runOnProductsUpdated(onProductsUpdated: (() -> Unit)?) {
    onProductsUpdated?.invoke()
}
