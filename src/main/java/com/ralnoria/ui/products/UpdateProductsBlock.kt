/*
 * Invokes the given block once, synchronously, without switching dispatcher.
 */
package com.ralnoria.ui.products

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runUpdateProductsBlock(block: () -> Unit) {
    block()
}
