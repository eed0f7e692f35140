/*
 * Calls the optional onFinish callback; a null callback does nothing.
 */
package com.ralnoria.ui.products

internal suspend fun runEmailDiscountCodeFinish(onFinish: (() -> Unit)?) {
    onFinish?.invoke()
}
