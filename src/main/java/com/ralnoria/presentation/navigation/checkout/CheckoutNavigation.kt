/*
 * Declares how callers open the basket, with only the context required and every other option
 * defaulted, including an optional result launcher.
 */
package com.ralnoria.presentation.navigation.checkout

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface CheckoutNavigation {
    fun navigateToBasket(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        useSaveFlow: Boolean = false,
        originScreen: String? = null,
        shouldAnimateBasket: Boolean = false,
    )
}
