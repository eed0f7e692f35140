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
internal object ComposableSingletonsHomePaymentSheetKt {
    /**
     * Label content for the add-a-payment-method button. The RowScope receiver means it can only
     * be placed inside a row-based container such as a button body.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit =
        {
            OasysText(stringResource(R.string.checkout_home_sheet_add_a_payment_method))
        }

    /**
     * Sheet with no payment method passed, so selectedPaymentMethod keeps its default and
     * totalLoyaltyPoints is 0. Every preview shows a £52 total against a £60 pre-discount price,
     * and all callbacks do nothing.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            val sheetState = generateOasysBottomSheetPreviewState()
            HomePaymentSheet(
                state = sheetState,
                formattedPrice = "£52",
                formattedPreDiscountPrice = "£60",
                totalLoyaltyPoints = 0,
                navigateToPaymentMethodsSheet = { /* no-op */ },
                onClose = { /* no-op */ },
                payClicked = { /* no-op */ },
            )
        }

    /**
     * Sheet with a Visa card selected and 208 loyalty points.
     */
    internal val lambda_3: @Composable () -> Unit =
        {
            val sheetState = generateOasysBottomSheetPreviewState()
            HomePaymentSheet(
                state = sheetState,
                selectedPaymentMethod = ViewPaymentMethod.Card(
                    brand = CardBrand.VISA,
                    name = "Card ending 4422",
                ),
                formattedPrice = "£52",
                formattedPreDiscountPrice = "£60",
                totalLoyaltyPoints = 208,
                navigateToPaymentMethodsSheet = { /* no-op */ },
                onClose = { /* no-op */ },
                payClicked = { /* no-op */ },
            )
        }

    /**
     * Same card, prices and points as the previous preview.
     */
    internal val lambda_4: @Composable () -> Unit =
        {
            val sheetState = generateOasysBottomSheetPreviewState()
            HomePaymentSheet(
                state = sheetState,
                selectedPaymentMethod = ViewPaymentMethod.Card(
                    brand = CardBrand.VISA,
                    name = "Card ending 4422",
                ),
                formattedPrice = "£52",
                formattedPreDiscountPrice = "£60",
                totalLoyaltyPoints = 208,
                navigateToPaymentMethodsSheet = { /* no-op */ },
                onClose = { /* no-op */ },
                payClicked = { /* no-op */ },
            )
        }

    /**
     * Matches the previous preview except that a PayPal method replaces the card.
     */
    internal val lambda_5: @Composable () -> Unit =
        {
            val sheetState = generateOasysBottomSheetPreviewState()
            HomePaymentSheet(
                state = sheetState,
                selectedPaymentMethod = ViewPaymentMethod.PayPal(),
                formattedPrice = "£52",
                formattedPreDiscountPrice = "£60",
                totalLoyaltyPoints = 208,
                navigateToPaymentMethodsSheet = { /* no-op */ },
                onClose = { /* no-op */ },
                payClicked = { /* no-op */ },
            )
        }
}
