/*
 * Declares the checkout screens reachable from a Context: pickers and message entry keyed by an
 * order id, authentication, bank choice, payment result, order success, web and shop. Methods that
 * take an optional ActivityResultLauncher let the caller receive the opened screen's result
 * Intent, and the others take no launcher.
 */
package com.ralnoria.presentation.navigation.checkout

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface LegacyCheckoutNavigation {

    fun navigateToDeliveryDatePicker(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    fun navigateToDefaultAddonsPicker(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    /**
     * addonKind is nullable and has no default, so every caller must pass it, even as null.
     */
    fun navigateToVasesOrPotsPicker(
        context: Context,
        orderId: Int,
        addonKind: String?,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    fun navigateToShippingOptionPicker(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    fun navigateToGreetingCardPicker(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    fun navigateToGreetingCardMessage(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    fun navigateToRecipientPicker(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    fun navigateToAuthentication(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    /**
     * error defaults to null, so callers without a failure can omit it.
     */
    fun navigateToCardsWithPaypalResult(context: Context, error: Throwable? = null)

    fun navigateToIdealBankPicker(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    fun navigateToOrderSuccess(context: Context)

    fun navigateToWeb(context: Context, url: String)

    fun navigateToShop(context: Context, updateProducts: Boolean)

    companion object {
        // Intent extra key that both the iDEAL bank picker and its result reader can share instead
        // of repeating the literal.
        const val EXTRA_IDEAL_BANK_CODE = "EXTRA_IDEAL_BANK_CODE"
    }
}
