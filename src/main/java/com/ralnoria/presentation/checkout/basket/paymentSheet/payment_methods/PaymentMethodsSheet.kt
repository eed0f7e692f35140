/*
 * Renders a bottom sheet of payment methods as radio rows: at the top either an add-card button or
 * the row for a just-added temporary method, then the saved methods. PaymentMethodsSheet decides
 * which rows appear and marks a row selected when it equals selectedPaymentMethod.
 * PaymentMethodRow draws a single row, plus an edit button for editable methods. The sheet keeps
 * no selection state of its own, so a tap only calls onPaymentMethodSelected, and the radio moves
 * only when the caller passes the new selection back in. The two previews show the same list with
 * GooglePay hidden and shown.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.payment_methods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ralnoria.payment_method.model.CardBrand
import com.ralnoria.presentation.bottomsheet.LocalBottomSheetNavigator
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.SheetRadioRow
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysBottomSheet
import com.alnovo.ui.components.OasysIcon
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

/**
 * Shows a list of payment methods your customer can pay with.
 *
 * @param state the state of the sheet, to manipulate it, eg [SheetState.hide].
 * @param onDismissRequest what to do when the sheet wants to close, eg when the customer taps outside.
 * @param onCloseClicked what to do when the customer taps the X button in the header.
 * @param onAddACard what to do when the customer wants to add a card, or edit the [temporaryPaymentMethod].
 * @param temporaryPaymentMethod just added from a previous sheet.
 * @param paymentMethods a list of saved payment methods, like cards and GooglePay.
 * @param selectedPaymentMethod the currently selected payment method.
 * @param onPaymentMethodSelected what to do when the customer selects a payment method.
 * @param googlePayEnabled whether to display GooglePay as a payment method.
 */
@Composable
internal fun PaymentMethodsSheet(
    state: SheetState = LocalBottomSheetNavigator.current.state,
    onDismissRequest: () -> Unit = {},
    onCloseClicked: () -> Unit = {},
    onAddACard: () -> Unit = {},
    temporaryPaymentMethod: ViewPaymentMethod? = null,
    paymentMethods: List<ViewPaymentMethod> = emptyList(),
    selectedPaymentMethod: ViewPaymentMethod? = paymentMethods.firstOrNull(),
    onPaymentMethodSelected: (ViewPaymentMethod) -> Unit = {},
    googlePayEnabled: Boolean = false,
) {
    // The close icon in the header calls onCloseClicked, which is separate from onDismissRequest,
    // so a caller can treat a tap on X differently from a tap outside the sheet.
    OasysBottomSheet(
        sheetState = state,
        title = stringResource(R.string.checkout_payment_sheet_title),
        onDismissRequest = onDismissRequest,
        actions = {
            OasysIcon(
                onClick = onCloseClicked,
                painter = painterResource(R.drawable.checkout_close),
                contentDescription = stringResource(R.string.close_content_description),
                tint = OasysTheme.colors.textColors.primary,
            )
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = OasysTheme.spacings.default),
            verticalArrangement = Arrangement.spacedBy(space = OasysTheme.spacings.default),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The add-card button and the temporary method's row exclude each other: while a
            // temporary method exists, its row takes the button's place, and its edit button
            // reuses onAddACard.
            if (temporaryPaymentMethod == null) {
                OasysSecondaryButton(
                    onClick = onAddACard,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("AddACardButton"),
                ) {
                    OasysText(
                        text = stringResource(R.string.checkout_payment_sheet_add_card)
                    )
                }
            } else {
                // Equality decides selection here and in the saved list below. If the temporary
                // method equals a saved entry, both rows show as selected.
                PaymentMethodRow(
                    modifier = Modifier.testTag("PaymentMethodRow"),
                    paymentMethod = temporaryPaymentMethod,
                    selected = temporaryPaymentMethod == selectedPaymentMethod,
                    onOptionSelected = onPaymentMethodSelected,
                    onEditClicked = { onAddACard() },
                )
            }
            // When googlePayEnabled is false, GooglePay entries are skipped, and return@forEach
            // drops only that entry, like continue. The default selectedPaymentMethod is the first
            // saved entry, so if that entry is a hidden GooglePay, no visible row starts selected.
            paymentMethods.forEach { paymentMethod ->
                if (paymentMethod is ViewPaymentMethod.GooglePay && !googlePayEnabled) return@forEach
                PaymentMethodRow(
                    modifier = Modifier.testTag("PaymentMethodRow"),
                    paymentMethod = paymentMethod,
                    selected = paymentMethod == selectedPaymentMethod,
                    onOptionSelected = onPaymentMethodSelected,
                )
            }
        }
    }
}

/**
 * Tapping the radio row passes this row's paymentMethod to onOptionSelected, so one callback can
 * serve every row. The title, subtitle and trailing icon all come from the method itself.
 */
@Composable
fun PaymentMethodRow(
    modifier: Modifier = Modifier,
    paymentMethod: ViewPaymentMethod,
    selected: Boolean,
    onOptionSelected: (ViewPaymentMethod) -> Unit,
    onEditClicked: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SheetRadioRow(
            selected = selected,
            onOptionSelected = { onOptionSelected(paymentMethod) },
            title = paymentMethod.getTitle(),
            subtitle = paymentMethod.subtitle,
            trailingContent = { paymentMethod.icon() },
        )
        // The edit button depends only on isEditable, not on whether onEditClicked was given. With
        // a null callback the button still shows, but a tap does nothing. That is the case for
        // rows from the saved list, which pass no edit callback.
        if (paymentMethod.isEditable) {
            OasysTertiaryButton(
                onClick = { onEditClicked?.invoke() },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .testTag("EditButton"),
                isSmall = true,
            ) {
                OasysText(text = stringResource(id = R.string.checkout_payment_sheet_edit))
            }
        }
    }
}

//region Previews

@Composable
@Preview
private fun WithSavedMethodsNoGpayPreview() {
    // This list puts a TemporaryCard among the saved methods rather than passing it as
    // temporaryPaymentMethod. The add-card button therefore still shows above it, and the card's
    // row gets no edit callback.
    val savedPaymentMethods = listOf(
        ViewPaymentMethod.TemporaryCard(
            paymentOptionLabel = "****4242",
            paymentOptionIcon = { painterResource(R.drawable.logo_generic_card) }
        ),
        ViewPaymentMethod.Card(
            name = "Card ****4242",
            brand = CardBrand.MASTER_CARD,
        ),
        ViewPaymentMethod.PayPal(
            email = "customer@mail.example",
        ),
        ViewPaymentMethod.GooglePay,
    )
    OasysTheme {
        // With googlePayEnabled = false, the last of the four entries is skipped, so three rows
        // render and the first is selected.
        PaymentMethodsSheet(
            state = generateOasysBottomSheetPreviewState(),
            paymentMethods = savedPaymentMethods,
            selectedPaymentMethod = savedPaymentMethods[0],
            googlePayEnabled = false
        )
    }
}

@Composable
@Preview
private fun WithSavedMethodsWithGpayPreview() {
    // Same four entries as the previous preview, so the only difference between the two previews
    // is the GooglePay flag.
    val savedPaymentMethods = listOf(
        ViewPaymentMethod.TemporaryCard(
            paymentOptionLabel = "****4242",
            paymentOptionIcon = { painterResource(R.drawable.logo_generic_card) }
        ),
        ViewPaymentMethod.Card(
            name = "Card ****4242",
            brand = CardBrand.MASTER_CARD,
        ),
        ViewPaymentMethod.PayPal(
            email = "customer@mail.example",
        ),
        ViewPaymentMethod.GooglePay,
    )
    OasysTheme {
        // With googlePayEnabled = true, all four entries render below the add-card button, and the
        // first is selected.
        PaymentMethodsSheet(
            state = generateOasysBottomSheetPreviewState(),
            paymentMethods = savedPaymentMethods,
            selectedPaymentMethod = savedPaymentMethods[0],
            googlePayEnabled = true
        )
    }
}

//endregion
