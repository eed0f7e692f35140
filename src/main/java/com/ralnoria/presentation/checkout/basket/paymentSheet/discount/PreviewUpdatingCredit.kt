package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.Composable
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

/**
 * UpdatingDiscount also accepts the credit itself; previewCredit is passed without a copy setting
 * inUse.
 */
internal val PreviewUpdatingCredit = @Composable {
    DiscountSheet(
        state = generateOasysBottomSheetPreviewState(),
        appliedDiscounts = listOf(previewDiscount, previewVoucher),
        credit = previewCredit,
        loadingState = LoadingState.UpdatingDiscount(previewCredit),
    )
}
