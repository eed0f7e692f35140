/*
 * Previews the discount sheet with a code already typed in and the AddingDiscount loading state,
 * alongside the shared preview credit.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.Composable
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

internal val PreviewAddingDiscount = @Composable {
    DiscountSheet(
        state = generateOasysBottomSheetPreviewState(),
        credit = previewCredit,
        initialValue = "CC23F",
        loadingState = LoadingState.AddingDiscount,
    )
}
