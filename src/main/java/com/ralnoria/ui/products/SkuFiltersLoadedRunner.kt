/*
 * Invokes onSkuFiltersLoaded when present and does nothing for null.
 */
package com.ralnoria.ui.products

internal suspend fun runOnSkuFiltersLoaded(onSkuFiltersLoaded: (() -> Unit)?) {
    onSkuFiltersLoaded?.invoke()
}
