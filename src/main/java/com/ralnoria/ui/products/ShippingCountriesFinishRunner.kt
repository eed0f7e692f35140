/*
 * Suspending wrapper that invokes the required onFinish callback once.
 */
package com.ralnoria.ui.products

internal suspend fun runOnFinish(onFinish: () -> Unit) {
    onFinish()
}
