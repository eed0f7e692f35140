/*
 * Stacks one PaymentBanner row per voucher value, top to bottom and start-aligned. Every row
 * shares the same icon, edit-button label and onClick callback.
 */
package com.ralnoria.presentation.basket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ralnoria.R
import com.alnovo.ui.OasysTheme

@Composable
fun GiftVoucherBanner(
    voucherValues: List<String>,
    onClick: () -> Unit
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list renders an empty Column, while duplicate values each get their own row. A
        // tap on any row calls the same onClick, which receives no voucher value.
        voucherValues.forEach {
            PaymentBanner(
                painter = painterResource(id = R.drawable.ic_bw_rewards_pencil),
                iconDescription = stringResource(id = R.string.gift_voucher_icon_desc),
                content = "${it} ${stringResource(id = R.string.gift_voucher_label)}",
                buttonLabel = stringResource(id = R.string.gift_voucher_edit),
                onClick = onClick
            )
        }
    }
}

@Preview
@Composable
fun GiftVoucherBannerPreview() {
    OasysTheme {
    }
}
