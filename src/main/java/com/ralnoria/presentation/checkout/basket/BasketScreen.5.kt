package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.checkout.R
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.extensions.dashedBorder
import com.alnovo.ui.theme.emphasis

/**
 * Dashed, tappable card offering multiple orders. The button appears only when showCta is true.
 */
@Composable
private fun BasketMultiOrderItem(
    modifier: Modifier = Modifier,
    orderCount: Int,
    onClick: () -> Unit,
    discount: String? = null,
    showCta: Boolean,
) {
    Column(
        modifier = modifier
            .padding(OasysTheme.spacings.default),
        verticalArrangement = Arrangement.spacedBy(
            OasysTheme.spacings.tight
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            OasysText(
                text = stringResource(
                    id = R.string.checkout_basket_order_title,
                    orderCount
                ),
                color = OasysTheme.colors.textColors.disabled,
                typography = OasysTheme.typography.headingLabelPrimary,
            )
            // SpaceBetween pushes this dash to the far end of the row, opposite the title.
            OasysText(
                text = "-",
                color = OasysTheme.colors.textColors.disabled,
                typography = emphasis(OasysTheme.typography.bodyBody),
            )
        }
        // Modifier order matters: background and dashed border are drawn before the padding, so
        // they cover the padded area, and clickable also sits before the padding, so the whole
        // card responds to taps, not just the inner content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = OasysTheme.colors.stateColors.selectedFill,
                    shape = OasysTheme.shapes.layout,
                )
                .dashedBorder(
                    width = 1.dp,
                    color = OasysTheme.colors.borderColors.secondary,
                    shape = OasysTheme.shapes.layout,
                    intervalSize = OasysTheme.spacings.tight,
                    gapSize = OasysTheme.spacings.tight
                )
                .clickable { onClick() }
                .padding(OasysTheme.spacings.default),
            verticalArrangement = Arrangement.spacedBy(
                OasysTheme.spacings.tight
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The headline with the highlighted discount only appears when a discount is known
            discount?.let {
                OasysAnnotatedText(
                    text = buildAnnotatedString {
                        append(stringResource(id = R.string.checkout_basket_multiorder_title))
                        // The two parts are appended separately, so this space is their only
                        // separator.
                        append(" ")
                        withStyle(
                            SpanStyle(color = OasysTheme.colors.componentColors.price.discountedPrice)
                        ) {
                            // Only this formatted part, with the discount filled in, takes the
                            // discounted-price colour.
                            append(
                                stringResource(
                                    id = R.string.checkout_basket_multiorder_title_colored,
                                    discount
                                )
                            )
                        }
                    },
                    style = OasysTheme.typography.headingFuncSecondary
                )
            }
            OasysText(
                text = stringResource(id = R.string.checkout_basket_multiorder_cta),
                typography = OasysTheme.typography.bodySupporting
            )
            if (showCta) {
                // spacedBy already adds a tight gap on each side of this Spacer, so the gap above
                // the button is tight + tiny + tight.
                Spacer(Modifier.size(OasysTheme.spacings.tiny))
                // This button uses the same onClick as the card, so tapping either one triggers
                // the same action.
                OasysSecondaryButton(
                    onClick = onClick,
                    fillMaxWidth = true,
                    content = {
                        Text(text = stringResource(id = R.string.checkout_basket_multiorder_button))
                    }
                )
            }
        }
    }
}

@Composable
private fun BasketDivider(
    modifier: Modifier = Modifier
) {
    // The padding is added after the caller's modifier, so the line is always inset by the default
    // spacing on both sides.
    HorizontalDivider(
        modifier = modifier.padding(horizontal = OasysTheme.spacings.default),
        thickness = 2.dp,
        color = OasysTheme.colors.backgroundColors.secondary
    )
}
