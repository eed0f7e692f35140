package com.ralnoria.presentation.checkout.basket.paymentSheet.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnoria.payment_method.model.CardBrand
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

/**
 * Composable lambdas used by the home payment sheet: the "add a payment method" button label
 * and the preview variants of the sheet.
 */
internal object `ComposableSingletons$HomePaymentSheetKt` {
    /**
     * Label content for the add-a-payment-method button. The RowScope receiver means it can only
     * be placed inside a row-based container such as a button body.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit =
        {
            OasysText(stringResource(R.string.checkout_home_sheet_add_a_payment_method))
        }

    /**
     * Hidden sheet with no payment method passed, so enabled and displayedPaymentMethod keep their
     * defaults and highestOpenPrice is 0. Every preview shows a £52 total against a £60 minimum,
     * and all callbacks do nothing.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            val sheetState = generateOasysBottomSheetPreviewState()
            HomePaymentSheet(
                sheetState = sheetState,
                isDisplayed = false,
                totalCostStringWithSymbol = "£52",
                minPaymentCostStringWithSymbol = "£60",
                highestOpenPrice = 0,
                onAddNewPaymentMethod = { /* no-op */ },
                onClickPaymentMethod = { /* no-op */ },
                onCloseSheet = { /* no-op */ },
                onPay = { /* no-op */ },
            )
        }

    /**
     * Shown sheet with a Visa card marked as a temporary selection and a highestOpenPrice of 208.
     */
    internal val lambda_3: @Composable () -> Unit =
        {
            val sheetState = generateOasysBottomSheetPreviewState()
            HomePaymentSheet(
                sheetState = sheetState,
                isDisplayed = true,
                enabled = true,
                displayedPaymentMethod = ViewPaymentMethod.Card(
                    cardBrand = CardBrand.VISA,
                    name = "Card ending 4422",
                ),
                totalCostStringWithSymbol = "£52",
                minPaymentCostStringWithSymbol = "£60",
                highestOpenPrice = 208,
                onAddNewPaymentMethod = { /* no-op */ },
                onClickPaymentMethod = { /* no-op */ },
                onCloseSheet = { /* no-op */ },
                onPay = { /* no-op */ },
                isTemporarySelectedMethod = true,
            )
        }

    /**
     * Same card and prices as the previous preview, but hidden and with isTemporarySelectedMethod
     * false. Only those two flags differ.
     */
    internal val lambda_4: @Composable () -> Unit =
        {
            val sheetState = generateOasysBottomSheetPreviewState()
            HomePaymentSheet(
                sheetState = sheetState,
                isDisplayed = false,
                enabled = true,
                displayedPaymentMethod = ViewPaymentMethod.Card(
                    cardBrand = CardBrand.VISA,
                    name = "Card ending 4422",
                ),
                totalCostStringWithSymbol = "£52",
                minPaymentCostStringWithSymbol = "£60",
                highestOpenPrice = 208,
                onAddNewPaymentMethod = { /* no-op */ },
                onClickPaymentMethod = { /* no-op */ },
                onCloseSheet = { /* no-op */ },
                onPay = { /* no-op */ },
                isTemporarySelectedMethod = false,
            )
        }

    /**
     * Matches the previous preview except that a PayPal method replaces the card.
     */
    internal val lambda_5: @Composable () -> Unit =
        {
            val sheetState = generateOasysBottomSheetPreviewState()
            HomePaymentSheet(
                sheetState = sheetState,
                isDisplayed = false,
                enabled = true,
                displayedPaymentMethod = ViewPaymentMethod.PayPal(),
                totalCostStringWithSymbol = "£52",
                minPaymentCostStringWithSymbol = "£60",
                highestOpenPrice = 208,
                onAddNewPaymentMethod = { /* no-op */ },
                onClickPaymentMethod = { /* no-op */ },
                onCloseSheet = { /* no-op */ },
                onPay = { /* no-op */ },
                isTemporarySelectedMethod = false,
            )
        }
}
