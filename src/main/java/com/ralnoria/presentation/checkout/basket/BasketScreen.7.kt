package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.components.OasysSwitch
import com.ralnoria.presentation.common.BodyPrice
import com.ralnoria.presentation.common.strings.toAnnotatedStringWithLinks
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

// Subtotal label on the left, price (with optional original price) on the right.
@Composable
private fun BasketSubtotal(
    modifier: Modifier = Modifier,
    originalPrice: String? = null,
    price: String? = null
) {
    // The caller's modifier is chained after the default width and padding, so caller padding adds
    // inside the default spacing rather than replacing it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(OasysTheme.spacings.default)
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OasysText(
            text = stringResource(R.string.checkout_basket_options_subtotal),
            style = OasysTheme.typography.bodyBody
        )


        BodyPrice(
            price = price,
            originalPrice = originalPrice
        )
    }
}

// Marketing opt-in switch and soft acceptance legal text, each shown only when enabled.
@Composable
private fun BasketMarketingPreferences(
    checked: Boolean,
    onToggle: () -> Unit,
    onLinkClick: (String) -> Unit,
    showSoftAcceptance: Boolean,
    showMarketingOptIn: Boolean
) {
    // The divider is drawn only when at least one section below it is visible, so a hidden block
    // leaves no stray divider.
    if (showMarketingOptIn || showSoftAcceptance) {
        BasketDivider()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(OasysTheme.spacings.default),
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
        horizontalAlignment = Alignment.Start
    ) {
        if (showMarketingOptIn) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f lets the label take the remaining width, keeping the switch pinned to
                // the right edge.
                OasysText(
                    text = stringResource(R.string.checkout_basket_options_marketing_preferences_opt_in),
                    modifier = Modifier.weight(1f),
                    style = OasysTheme.typography.bodySupporting,
                    color = OasysTheme.colors.textColors.secondary
                )
                // The new checked value is ignored. The caller owns the state, and the switch only
                // moves once the caller passes back an updated checked.
                OasysSwitch(
                    checked = checked,
                    onCheckedChange = {
                        onToggle()
                    }
                )
            }
        }
        if (showSoftAcceptance) {
            // The three URLs fill the string's format placeholders in order, so their order must
            // match the placeholders in the resource.
            val softAcceptanceText = stringResource(
                R.string.basket_soft_acceptance_opt_in,
                "https://www.shop-de.example/agb",
                "https://www.shop-de.example/widerrufsbelehrung",
                "https://www.shop.example/datenschutzerklaerung"
            )
            // Each link tap passes its URL to onLinkClick.
            OasysAnnotatedText(
                text = softAcceptanceText.toAnnotatedStringWithLinks(onClick = { url -> onLinkClick(url) }),
                style = OasysTheme.typography.bodySupporting,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}
