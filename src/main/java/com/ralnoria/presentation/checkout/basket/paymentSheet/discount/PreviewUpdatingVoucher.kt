/*
 * Previews the discount sheet in the UpdatingDiscount loading state for the preview voucher, with
 * the discount also applied and the credit copied with inUse true.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.Composable
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

internal val PreviewUpdatingVoucher = @Composable {
    DiscountSheet(
        state = generateOasysBottomSheetPreviewState(),
        appliedDiscounts = listOf(previewDiscount, previewVoucher),
        credit = previewCredit.copy(
            inUse = true,
        ),
        loadingState = LoadingState.UpdatingDiscount(previewVoucher),
    )
}
