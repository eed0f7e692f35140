/*
 * Suspending wrapper that simply invokes the given callback once.
 */
package com.ralnoria.ui.products

internal suspend fun runHandleResumePendingOrder(it: () -> Unit) {
    it()
}
