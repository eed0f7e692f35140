package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.Composable
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

/**
 * UpdatingDiscount carries previewDiscount, marking that option, not the voucher or credit, as the
 * one updating.
 */
internal val PreviewUpdatingDiscount = @Composable {
    DiscountSheet(
        sheetState = generateOasysBottomSheetPreviewState(),
        discountOptions = listOf(previewDiscount, previewVoucher),
        discount = previewCredit.copy(
            isApplied = true,
        ),
        loadingState = LoadingState.UpdatingDiscount(previewDiscount),
    )
}
