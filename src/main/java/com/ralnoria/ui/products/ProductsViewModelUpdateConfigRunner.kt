/*
 * Invokes onShowProductsClosure when given; null means nothing runs.
 */
package com.ralnoria.ui.products

internal suspend fun runOnShowProductsClosure(onShowProductsClosure: (() -> Unit)?) {
    onShowProductsClosure?.invoke()
}
