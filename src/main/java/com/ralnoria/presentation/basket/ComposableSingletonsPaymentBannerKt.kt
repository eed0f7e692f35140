/*
 * Keeps composable lambdas as object values, so each sample PaymentBanner lambda is created once
 * and then reused.
 */
package com.ralnoria.presentation.basket

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralnoria.R

// Sample content for the payment banner: a card without icon and a voucher with icon
internal object ComposableSingletonsPaymentBannerKt {
    /**
     * Arguments are passed by position: painter, icon description, content, button label and a
     * no-op click handler.
     */
    internal val lambda_1: @Composable () -> Unit = {
        PaymentBanner(
            null,
            "Icon description",
            "MasterCard eindigend eindigendeindigend4444 (verval 4/44)",
            "Bewerken",
            {}
        )
    }

    /**
     * painterResource and stringResource are called inside the lambda because they need a
     * composition context.
     */
    internal val lambda_2: @Composable () -> Unit = {
        PaymentBanner(
            painterResource(R.drawable.ic_bw_rewards_pencil),
            stringResource(R.string.gift_voucher_icon_desc),
            "\u00a35 Voucher Label\u00a35 Voucher Label\u00a35 Voucher Label",
            "Bewerken",
            {}
        )
    }
}
