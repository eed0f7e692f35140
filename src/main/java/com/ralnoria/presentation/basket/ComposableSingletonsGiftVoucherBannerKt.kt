package com.ralnoria.presentation.basket

import androidx.compose.runtime.Composable

// Sample content for the gift voucher banner
internal object ComposableSingletonsGiftVoucherBannerKt {
    /**
     * Two sample amounts passed as strings, with a no-op click handler.
     */
    internal val lambda_1: @Composable () -> Unit = {
        GiftVoucherBanner(listOf("20.0", "10.0"), {})
    }
}
