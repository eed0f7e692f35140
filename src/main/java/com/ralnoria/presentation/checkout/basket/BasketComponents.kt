/*
 * Renders the checkout basket footer: a divider, then an optional total row with a hero price, a
 * pay button, and an optional rewards-points line, all in one centred column. BasketFooter is
 * stateless: the caller supplies the labels, price strings, points, enabled flag and one click
 * callback, and whichever pay button appears receives that same callback and enabled flag.
 * GenericPayButton is the fallback primary button used whenever no branded native button applies.
 * The preview functions render the footer in several configurations inside OasysTheme.
 */
package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod
import com.ralnoria.presentation.common.GooglePayButton
import com.ralnoria.presentation.common.HeroPrice
import com.ralnoria.presentation.common.PayPalButton
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.theme.emphasis

/**
 * Both label defaults come from string resources, so the total row shows unless the caller passes
 * null for totalLabel explicitly.
 */
@Composable
fun BasketFooter(
    modifier: Modifier = Modifier,
    label: String = stringResource(R.string.checkout_basket_secure_checkout_footer_cta),
    onClick: () -> Unit = {},
    totalLabel: String? = stringResource(R.string.checkout_basket_footer_total),
    priceLabel: String? = null,
    priceValue: String? = null,
    points: Int? = null,
    paymentMethod: ViewPaymentMethod? = null,
    useNativePay: Boolean = false,
    enabled: Boolean = true,
) {
    // The background comes first in the modifier chain, so it also fills any padding added by the
    // caller's modifier.
    Column(
        modifier = Modifier
            .background(OasysTheme.colors.backgroundColors.primary)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        HorizontalDivider(color = OasysTheme.colors.borderColors.secondary)
        // The inner padding has no bottom edge; the trailing Spacer at the end of this column
        // supplies the bottom gap instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = OasysTheme.spacings.default,
                    top = OasysTheme.spacings.default,
                    end = OasysTheme.spacings.default,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Only totalLabel decides whether the row appears; priceValue becomes the pre-discount
            // price and priceLabel the current price, and either may be null.
            if (totalLabel != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    OasysText(
                        text = totalLabel,
                        style = emphasis(OasysTheme.typography.bodyHero),
                    )
                    HeroPrice(formattedPricePreDiscount = priceValue, formattedPrice = priceLabel)
                }
                Spacer(Modifier.size(OasysTheme.spacings.tight))
            }
            // With native pay on, Google Pay and PayPal get their own buttons, a null method shows
            // no button at all, and any other method falls back to the generic button; label is
            // read only by that fallback, which is why the native previews pass an empty label.
            if (useNativePay) {
                when (paymentMethod) {
                    is ViewPaymentMethod.GooglePay -> GooglePayButton(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = enabled,
                        onNextClicked = onClick,
                    )

                    is ViewPaymentMethod.PayPal -> PayPalButton(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = enabled,
                        onNextClicked = onClick,
                    )

                    // No payment method selected yet: no pay button is shown
                    null -> {}
                    else -> GenericPayButton(
                        label = label,
                        enabled = enabled,
                        onClick = onClick,
                    )
                }
            } else {
                // With native pay off, the generic button is shown whatever paymentMethod holds,
                // including null.
                GenericPayButton(
                    label = label,
                    enabled = enabled,
                    onClick = onClick,
                )
            }
            // A null points value hides the whole rewards row and its leading spacer, while zero
            // still shows it.
            if (points != null) {
                Spacer(Modifier.size(OasysTheme.spacings.tight))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_bw_rewards_pencil),
                        contentDescription = null,
                        tint = OasysTheme.colors.featureColors.rewards.foregroundPrimary,
                    )
                    // Zero selects the unspecified wording; any other value, such as 20 in the
                    // Google Pay preview, is formatted into the earn-points string.
                    val text = if (points != 0) {
                        stringResource(
                            R.string.checkout_price_footer_earn_points,
                            points
                        )
                    } else {
                        stringResource(R.string.checkout_price_footer_earn_points_unspecified)
                    }
                    OasysText(
                        text = text,
                        color = OasysTheme.colors.featureColors.rewards.foregroundPrimary,
                        style = OasysTheme.typography.bodySupporting,
                    )
                }
            }
            // This spacer acts as the footer's bottom padding, since the inner column pads only
            // start, top and end.
            Spacer(Modifier.size(OasysTheme.spacings.tight))
        }
    }
}

/**
 * A full-width primary button showing label as its text, used as the fallback pay button.
 */
@Composable
fun GenericPayButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    OasysPrimaryButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        content = { OasysText(text = label) },
    )
}

/**
 * Native pay is off here, so the generic button shows the label, under the default total label
 * with no price.
 */
@Preview
@Composable
fun CardBasketFooterPreview() {
    OasysTheme {
        BasketFooter(
            label = "Pay by Card",
        )
    }
}

/**
 * Shows the Google Pay button with the points row, because points is 20 and non-zero.
 */
@Preview
@Composable
fun GooglePayBasketFooterPreview() {
    OasysTheme {
        BasketFooter(
            paymentMethod = ViewPaymentMethod.GooglePay,
            label = "",
            useNativePay = true,
            points = 20,
        )
    }
}

/**
 * Shows the PayPal button with the total row filled, passing the display price and the raw value
 * string as the pre-discount price.
 */
@Preview
@Composable
fun PayPalBasketFooterPreview() {
    OasysTheme {
        BasketFooter(
            paymentMethod = ViewPaymentMethod.PayPal(),
            label = "",
            useNativePay = true,
            priceLabel = "£129.99",
            priceValue = "12999",
        )
    }
}

/**
 * Same as the PayPal preview but with enabled false, so the PayPal button renders disabled.
 */
@Preview
@Composable
fun DisabledFooterPreview() {
    OasysTheme {
        BasketFooter(
            paymentMethod = ViewPaymentMethod.PayPal(),
            label = "",
            useNativePay = true,
            priceLabel = "£129.99",
            priceValue = "12999",
            enabled = false,
        )
    }
}
