package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.ralnoria.presentation.checkout.R
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

@Composable
internal fun BasketOptions(
    onCodeClick: () -> Unit,
    onMarketingChange: (String) -> Unit,
    hasVouchers: Boolean,
    onPreferenceClick: () -> Unit,
    marketingOptIn: Boolean,
    emailOptIn: Boolean,
    smsOptIn: Boolean,
    subtotal: String? = null,
    discount: String? = null,
) {
    Column {
        BasketCodeButton(
            onClick = onCodeClick,
            hasVouchers = hasVouchers,
        )

        BasketSubtotal(
            subtotal = subtotal,
            discount = discount,
        )

        BasketMarketingPreferences(
            optedIn = marketingOptIn,
            onClick = onPreferenceClick,
            onChange = onMarketingChange,
            emailOptIn = emailOptIn,
            smsOptIn = smsOptIn,
        )
    }
}

@Composable
private fun BasketCodeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    hasVouchers: Boolean,
) {
    // Clickable comes before padding, so the padding is part of the touch and ripple area. The
    // caller's modifier is chained last, so it acts inside that padding and cannot shrink the
    // tappable row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(OasysTheme.spacings.default)
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the label take all spare width, which pushes the voucher image and arrow
        // to the end of the row.
        OasysText(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.checkout_basket_options_add_code),
            style = OasysTheme.typography.bodyBody,
        )

        // The voucher image and arrow have no content description, so a screen reader announces
        // only the label.
        if (hasVouchers) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_vouchers_available),
                contentDescription = null,
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic_basket_order_arrow),
            contentDescription = null,
        )
    }
}
