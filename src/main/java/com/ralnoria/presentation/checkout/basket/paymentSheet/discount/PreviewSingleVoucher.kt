/*
 * Previews the discount sheet with only the preview voucher applied, the shared preview credit as
 * is, and no loading state.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.Composable
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

internal val PreviewSingleVoucher = @Composable {
    DiscountSheet(
        state = generateOasysBottomSheetPreviewState(),
        credit = previewCredit,
        appliedDiscounts = listOf(previewVoucher),
    )
}
