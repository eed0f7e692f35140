package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.Composable
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

/**
 * copy changes only inUse, so the credit shows as in use next to both coded options.
 */
internal val PreviewCodedDiscounts = @Composable {
    DiscountSheet(
        state = generateOasysBottomSheetPreviewState(),
        appliedDiscounts = listOf(previewDiscount, previewVoucher),
        credit = previewCredit.copy(
            inUse = true,
        ),
    )
}
