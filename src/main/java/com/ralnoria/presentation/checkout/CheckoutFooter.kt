/*
 * Draws a checkout footer from a single CheckoutFooterState: a price row, one main action button,
 * an optional multi-order button and an optional loyalty-points line. CheckoutFooter reads flags
 * from the state to choose between a Google Pay button and a standard primary button, and the
 * private hasDiscountApplied check decides how the price row splits its width. Clicks leave
 * through the onNextClicked and onMultiOrderClicked lambdas, and the footer keeps no state of its
 * own. Four previews render fixed states covering the pay button, a disabled standard button and a
 * discounted price.
 */
package com.ralnoria.presentation.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralnoria.R
import com.ralnoria.presentation.checkout.R as CheckoutR
import com.ralnoria.presentation.common.HeroPrice
import com.ralnoria.ui.shared.buttonRadius
import com.google.pay.button.ButtonTheme
import com.google.pay.button.ButtonType
import com.google.pay.button.PayButton
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.theme.emphasis

/**
 * Stateless: every visible choice comes from viewState, so callers change the footer only by
 * passing a new state. onMultiOrderClicked defaults to a no-op because its button appears only
 * when isNewCheckout is false.
 */
@Suppress("SpreadOperator")
@Composable
fun CheckoutFooter(
    modifier: Modifier = Modifier,
    viewState: CheckoutFooterState,
    onNextClicked: () -> Unit,
    onMultiOrderClicked: () -> Unit = {}
) {
    // Children stack in a fixed order: price row, main action, multi-order button, loyalty line.
    // spacedBy puts the theme's near gap only between children that are actually emitted, so a
    // hidden section leaves no empty gap.
    Column(
        modifier = modifier.background(OasysTheme.colors.backgroundColors.primary),
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // With a discount, the label and the price share the row 0.4 to 0.6 so the price has
            // room for both amounts. Without one, the price wraps its own width and the label
            // takes the rest. For example, "£42.09" against "£49.99" gives the split, while
            // "£29.99" twice gives the wrap layout.
            OasysText(
                modifier = if (hasDiscountApplied(viewState)) Modifier.weight(0.4f) else Modifier.weight(1f),
                text = stringResource(id = CheckoutR.string.checkout_price_footer_price_to_pay),
                color = OasysTheme.colors.textColors.primary,
                style = OasysTheme.typography.bodyHero.emphasis()
            )

            HeroPrice(
                modifier = if (hasDiscountApplied(viewState)) Modifier.weight(0.6f) else Modifier.wrapContentWidth(),
                formattedPricePreDiscount = viewState.formattedOriginalPrice,
                formattedPrice = viewState.formattedPrice
            )
        }

        if (viewState.displayGooglePay) {
            // This button gets no enabled flag here, so a disabled state is made by swapping the
            // click handler for doNothing. The button still looks active while clicks are ignored.
            PayButton(
                onClick = if (viewState.nextEnabled) onNextClicked else doNothing,
                allowedPaymentMethods = fakePaymentMethods,
                modifier = Modifier.fillMaxWidth(),
                theme = ButtonTheme.Dark,
                type = ButtonType.Buy,
                radius = buttonRadius
            )
        } else {
            // Unlike the pay button, this one is truly disabled through enabled, and its label
            // comes from the state's resource id.
            OasysPrimaryButton(
                onClick = onNextClicked,
                modifier = Modifier.fillMaxWidth(),
                enabled = viewState.nextEnabled
            ) {
                OasysText(text = stringResource(id = viewState.nextLabel))
            }
        }

        // The multi-order button needs two things: the old checkout flow, and a non-null formatted
        // discount to fill the label's format argument.
        if (!viewState.isNewCheckout) {
            with(viewState) {
                if (multiOrderDiscountFormatted != null) {
                    OasysSecondaryButton(
                        onClick = onMultiOrderClicked,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = multiOrderEnabled
                    ) {
                        OasysText(
                            text = stringResource(
                                id = multiOrderLabel,
                                multiOrderDiscountFormatted
                            )
                        )
                    }
                }
            }
        }
        if (viewState.displayLoyalty) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_bw_rewards_pencil),
                    contentDescription = null,
                    tint = OasysTheme.colors.featureColors.rewards.foregroundPrimary
                )

                Spacer(Modifier.width(OasysTheme.spacings.tight))

                // A known point count always wins. isDoubleRewardPoints only matters when
                // totalLoyaltyPoints is null, so a non-null count of any size, including 0, never
                // shows the double-points text.
                val textRes = if (viewState.totalLoyaltyPoints != null) {
                    R.string.checkout_price_footer_earn_points
                } else {
                    if (viewState.isDoubleRewardPoints) {
                        CheckoutR.string.checkout_footer_earn_double_points_unspecified
                    } else {
                        R.string.checkout_price_footer_earn_points_unspecified
                    }
                }

                // The same call serves all three strings. When the count is null, an empty string
                // is passed in its place so a format argument is always supplied.
                OasysText(
                    text = stringResource(
                        id = textRes,
                        viewState.totalLoyaltyPoints ?: ""
                    ),
                    color = OasysTheme.colors.featureColors.rewards.foregroundPrimary,
                    style = OasysTheme.typography.bodySupporting
                )
            }
        }
    }
}

/**
 * Compares the formatted strings rather than numbers. If either is null the result is false, and
 * two prices that format to the same text count as no discount.
 */
private fun hasDiscountApplied(viewState: CheckoutFooterState) =
    viewState.formattedPrice != null &&
            viewState.formattedOriginalPrice != null &&
            viewState.formattedPrice != viewState.formattedOriginalPrice

/**
 * A shared no-op used both for the disabled pay button and as the previews' click handler.
 */
private val doNothing: () -> Unit = {}
/**
 * Passed as allowedPaymentMethods every time the pay button is drawn, whatever the state holds.
 */
const val fakePaymentMethods = "[]"

@Preview
@Composable
fun NoRewardsPreview() {
    Surface(
        modifier = Modifier
            .background(Color.White)
            .wrapContentSize()
            .padding(
                start = OasysTheme.spacings.default,
                top = OasysTheme.spacings.near,
                end = OasysTheme.spacings.default,
                bottom = OasysTheme.spacings.default
            )
    ) {
        // A zero totalLoyaltyPoints is still non-null, so this preview takes the counted
        // earn-points string, not an unspecified one.
        CheckoutFooter(
            viewState = CheckoutFooterState(
                formattedPrice = "£29.99",
                formattedOriginalPrice = "£29.99",
                totalLoyaltyPoints = 0,
                isDoubleRewardPoints = true,
                nextLabel = R.string.checkout_price_footer_button_text,
                nextEnabled = true,
                displayLoyalty = true,
                displayGooglePay = true,
                isNewCheckout = true
            ),
            onNextClicked = doNothing
        )
    }
}

/**
 * Shows the enabled pay button with equal prices, so the label fills the row and the price wraps.
 * The count of 3 selects the counted earn-points string.
 */
@Preview
@Composable
fun DeliveryPreview() {
    Surface(
        modifier = Modifier
            .background(Color.White)
            .wrapContentSize()
            .padding(
                start = OasysTheme.spacings.default,
                top = OasysTheme.spacings.near,
                end = OasysTheme.spacings.default,
                bottom = OasysTheme.spacings.default
            )
    ) {
        CheckoutFooter(
            viewState = CheckoutFooterState(
                formattedPrice = "£29.99",
                formattedOriginalPrice = "£29.99",
                totalLoyaltyPoints = 3,
                isDoubleRewardPoints = true,
                nextLabel = R.string.checkout_secure_payment,
                nextEnabled = true,
                displayLoyalty = true,
                displayGooglePay = true,
                isNewCheckout = true
            ),
            onNextClicked = doNothing
        )
    }
}

/**
 * Google Pay is off and nextEnabled is false, so this is the one preview showing the standard
 * button disabled.
 */
@Preview
@Composable
fun CardsPreview() {
    Surface(
        modifier = Modifier
            .background(Color.White)
            .wrapContentSize()
            .padding(
                start = OasysTheme.spacings.default,
                top = OasysTheme.spacings.near,
                end = OasysTheme.spacings.default,
                bottom = OasysTheme.spacings.default
            )
    ) {
        CheckoutFooter(
            viewState = CheckoutFooterState(
                formattedPrice = "£39.99",
                formattedOriginalPrice = "£39.99",
                totalLoyaltyPoints = 1,
                isDoubleRewardPoints = true,
                nextLabel = R.string.checkout_continue,
                nextEnabled = false,
                displayLoyalty = true,
                displayGooglePay = false,
                isNewCheckout = true
            ),
            onNextClicked = doNothing
        )
    }
}

/**
 * The only preview whose two prices differ, which exercises the 0.4/0.6 weighted split. Its
 * double-points flag is false but has no effect, since the point count is non-null.
 */
@Preview
@Composable
fun BasketPreview() {
    Surface(
        modifier = Modifier
            .background(Color.White)
            .wrapContentSize()
            .padding(
                start = OasysTheme.spacings.default,
                top = OasysTheme.spacings.near,
                end = OasysTheme.spacings.default,
                bottom = OasysTheme.spacings.default
            )
    ) {
        CheckoutFooter(
            viewState = CheckoutFooterState(
                formattedPrice = "£42.09",
                formattedOriginalPrice = "£49.99",
                totalLoyaltyPoints = 2,
                isDoubleRewardPoints = false,
                nextLabel = R.string.checkout_secure_payment,
                nextEnabled = true,
                displayLoyalty = true,
                displayGooglePay = true,
                isNewCheckout = true
            ),
            onNextClicked = doNothing
        )
    }
}
