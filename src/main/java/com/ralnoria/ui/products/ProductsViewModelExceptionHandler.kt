/*
 * Logs any uncaught exception from a coroutine that carries this handler, together with that
 * coroutine's context, then reports it through the model's exception tracking.
 */
package com.ralnoria.ui.products

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ProductsViewModelExceptionHandler(
    private val model: ProductsViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        Timber.e(
            exception,
            "Fetching Products Coroutine: An error has happened while fetching products " +
                "on coroutine context $context",
        )
        // The throwable is wrapped in a new Exception, so the tracked cause is the original
        // throwable.
        model.trackExceptionThrown(
            exception = Exception(exception),
            message = "A coroutine error has happened while fetching products",
        )
    }
}
