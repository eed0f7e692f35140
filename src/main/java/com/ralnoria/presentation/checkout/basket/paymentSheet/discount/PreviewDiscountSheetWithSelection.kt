/*
 * Previews the discount sheet with one applied discount and the shared preview credit; its remove
 * handler does nothing.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.Composable
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

internal val PreviewDiscountSheetWithSelection = @Composable {
    DiscountSheet(
        state = generateOasysBottomSheetPreviewState(),
        appliedDiscounts = listOf(previewDiscount),
        onRemoveDiscount = { },
        credit = previewCredit,
    )
}
