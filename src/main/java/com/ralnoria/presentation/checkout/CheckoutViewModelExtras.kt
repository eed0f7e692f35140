package com.ralnoria.presentation.checkout

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides [CreationExtras] for the checkout activity's view model: the producer's extras when
 * it gives any, otherwise the activity's default extras.
 */
class CheckoutViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * Calls the producer again on every invocation, so nothing is cached.
     */
    override fun invoke(): CreationExtras {
        // The fallback applies only when no producer was passed, since a producer always returns
        // extras.
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
