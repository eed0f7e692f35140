/*
 * Previews the discount sheet with an entered code and a DiscountError carrying fixed text, with
 * the preview credit copied so inUse is false.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.Composable
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

internal val PreviewInvalidCode = @Composable {
    DiscountSheet(
        state = generateOasysBottomSheetPreviewState(),
        initialValue = "GENERICINVALIDCODE123",
        credit = previewCredit.copy(
            inUse = false,
        ),
        discountError = ViewDiscountError.DiscountError("Problem with discount code \u2014 Sorry this discount code is not valid.")
    )
}
