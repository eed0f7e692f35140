package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.Composable
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

/**
 * Same options as the discount case, but UpdatingDiscount carries previewVoucher, so the voucher
 * is updating instead.
 */
internal val PreviewUpdatingVoucher = @Composable {
    DiscountSheet(
        sheetState = generateOasysBottomSheetPreviewState(),
        discountOptions = listOf(previewDiscount, previewVoucher),
        discount = previewCredit.copy(
            isApplied = true,
        ),
        loadingState = LoadingState.UpdatingDiscount(previewVoucher),
    )
}
