/*
 * Renders the checkout home bottom sheet. The sheet has a title, a close icon and a footer that
 * shows the chosen payment method, prices and loyalty points and fires the pay action. Its body
 * holds rows that lead to the discount and payment-method sheets. Everything is driven by
 * parameters, and the composable keeps no state of its own. The save-card switch therefore changes
 * only when the caller feeds the value from onSaveCardChange back into saveCard. Four previews
 * render it inside OasysTheme: one with no payment method, two with a temporary card and one with
 * a card.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ralnoria.presentation.bottomsheet.LocalBottomSheetNavigator
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.BasketFooter
import com.ralnoria.presentation.checkout.basket.paymentSheet.SheetActionRow
import com.ralnoria.presentation.checkout.basket.paymentSheet.SheetSwitchRow
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod
import com.ralnoria.payment_method.model.CardBrand
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysBottomSheet
import com.alnovo.ui.components.OasysIcon

/**
 * Every parameter has a default, so callers pass only what they use. The sheet state is read from
 * the current LocalBottomSheetNavigator at composition unless one is passed in.
 */
@Composable
fun HomePaymentSheet(
    state: SheetState = LocalBottomSheetNavigator.current.state,
    rewardsAvailable: Boolean = false,
    isSubscription: Boolean = true,
    selectedPaymentMethod: ViewPaymentMethod? = null,
    formattedPrice: String? = null,
    formattedPreDiscountPrice: String? = null,
    totalLoyaltyPoints: Int? = null,
    onClose: () -> Unit = {},
    navigateToDiscountSheet: () -> Unit = {},
    navigateToPaymentMethodsSheet: () -> Unit = {},
    payClicked: () -> Unit = {},
    saveCard: Boolean = false,
    onSaveCardChange: (Boolean) -> Unit = {},
) {
    // The close icon only calls onClose, so whether the sheet hides is up to the caller. The
    // footer gets the nullable prices and points exactly as given, so null values go straight
    // through to BasketFooter.
    OasysBottomSheet(
        title = stringResource(id = R.string.checkout_home_sheet_title),
        sheetState = state,
        actions = {
            OasysIcon(
                onClick = onClose,
                painter = painterResource(id = R.drawable.checkout_close),
                contentDescription = stringResource(R.string.close_content_description),
                tint = OasysTheme.colors.textColors.primary,
            )
        },
        footer = {
            BasketFooter(
                paymentMethod = selectedPaymentMethod,
                priceLabel = formattedPrice,
                priceValue = formattedPreDiscountPrice,
                points = totalLoyaltyPoints,
                onClick = payClicked,
            )
        },
    ) {
        Column(Modifier.fillMaxWidth()) {
            // The discount row is always shown. rewardsAvailable only decides whether it carries
            // the red-dot rewards icon; null means the row has no icon.
            SheetActionRow(
                content = stringResource(id = R.string.checkout_home_sheet_discount_row),
                iconId = if (rewardsAvailable) {
                    R.drawable.rewards_with_red_dot
                } else {
                    null
                },
                modifier = Modifier.padding(OasysTheme.spacings.default),
                onClick = navigateToDiscountSheet,
            )

            if (selectedPaymentMethod != null) {
                // A chosen method shows its subtitle when that is non-null and its title
                // otherwise. The method's own icon is drawn as trailing content.
                SheetActionRow(
                    content = selectedPaymentMethod.subtitle ?: selectedPaymentMethod.getTitle(),
                    modifier = Modifier.padding(OasysTheme.spacings.default),
                    trailing = { selectedPaymentMethod.icon() },
                    onClick = navigateToPaymentMethodsSheet,
                )
            } else {
                // With no method chosen, both this row and the button below open the
                // payment-methods sheet, giving two entry points to the same action.
                SheetActionRow(
                    content = stringResource(R.string.checkout_home_sheet_payment_row),
                    iconId = null,
                    modifier = Modifier.padding(OasysTheme.spacings.default),
                    onClick = navigateToPaymentMethodsSheet,
                )

                OasysPrimaryButton(
                    onClick = navigateToPaymentMethodsSheet,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = OasysTheme.spacings.default),
                ) {
                    OasysText(text = stringResource(R.string.checkout_home_sheet_payment_button))
                }
            }

            // The save switch appears only for a chosen method whose isStorable is true. The null
            // check comes first, so isStorable is never read on null. The switch shows saveCard as
            // given and reports toggles through onSaveCardChange without updating itself.
            if (selectedPaymentMethod != null && selectedPaymentMethod.isStorable) {
                SheetSwitchRow(
                    checked = saveCard,
                    onCheckedChange = onSaveCardChange,
                    content = stringResource(R.string.checkout_home_sheet_save_payment_method),
                    modifier = Modifier.padding(
                        start = OasysTheme.spacings.default,
                        end = OasysTheme.spacings.default,
                        top = OasysTheme.spacings.tight,
                        bottom = OasysTheme.spacings.tight,
                    ),
                )
            }

            // The muted warning comes last in the column. isSubscription defaults to true, so
            // callers must pass false to hide it.
            if (isSubscription) {
                OasysText(
                    text = stringResource(id = R.string.checkout_home_sheet_subscription_warning),
                    modifier = Modifier.padding(OasysTheme.spacings.default),
                    color = OasysTheme.colors.textColors.disabled,
                    style = OasysTheme.typography.bodySupporting,
                )
            }
        }
    }
}

@Preview
@Composable
fun EmptyPaymentSheetPreview() {
    OasysTheme {
        // With all defaults there is no payment method, so the placeholder row and button show and
        // no switch appears. The subscription warning still shows because isSubscription defaults
        // to true.
        HomePaymentSheet()
    }
}

@Preview
@Composable
fun FullPaymentSheetPreview() {
    OasysTheme {
        // This preview and the next use the same TemporaryCard. They differ in isSubscription and
        // saveCard, so the warning appears only here.
        HomePaymentSheet(
            selectedPaymentMethod = ViewPaymentMethod.TemporaryCard("Visa ****4242") { painterResource(R.drawable.logo_visa) },
            formattedPrice = "£12.00",
            formattedPreDiscountPrice = "£15.00",
            totalLoyaltyPoints = 0,
            rewardsAvailable = true,
            isSubscription = true,
            saveCard = true,
        )
    }
}

@Preview
@Composable
fun FullPaymentSheetNoSaveCardPreview() {
    OasysTheme {
        HomePaymentSheet(
            selectedPaymentMethod = ViewPaymentMethod.TemporaryCard("Visa ****4242") { painterResource(R.drawable.logo_visa) },
            formattedPrice = "£12.00",
            formattedPreDiscountPrice = "£15.00",
            totalLoyaltyPoints = 0,
            rewardsAvailable = true,
            isSubscription = false,
        )
    }
}

@Preview
@Composable
fun FullPaymentSheetWithSaveableMethodPreview() {
    OasysTheme {
        // Uses the Card variant built from id, name and brand instead of a TemporaryCard. saveCard
        // is false, so if the switch shows, it starts unchecked.
        HomePaymentSheet(
            selectedPaymentMethod = ViewPaymentMethod.Card(
                id = 123,
                name = "Oasys Cardholder ****4242",
                brand = CardBrand.VISA,
            ),
            formattedPrice = "£12.00",
            formattedPreDiscountPrice = "£15.00",
            totalLoyaltyPoints = 0,
            rewardsAvailable = true,
            isSubscription = false,
            saveCard = false,
        )
    }
}
