/*
 * Turns editOrderAction18 into a no-argument callback by holding the view model, checkout
 * navigation, context, an index and a result launcher it needs.
 */
package com.ralnoria.presentation.checkout.edit

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.ralnoria.presentation.navigation.checkout.LegacyCheckoutNavigation

internal class EditOrderScreenLambda18(
    private val model: EditOrderViewModel,
    private val navigation: LegacyCheckoutNavigation,
    private val context: Context,
    private val index: Int,
    private val launcher: ManagedActivityResultLauncher<*, *>
) : () -> Unit {

    /**
     * Each call passes the same held values.
     */
    override fun invoke() {
        editOrderAction18(model, navigation, context, index, launcher)
    }
}
