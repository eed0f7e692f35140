package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.Composable
import com.alnovo.ui.components.generateOasysBottomSheetPreviewState

internal val PreviewInvalidCode = @Composable {
    DiscountSheet(
        sheetState = generateOasysBottomSheetPreviewState(),
        discountCodeInput = "GENERICINVALIDCODE123",
        discount = previewCredit.copy(
            isApplied = false,
        ),
        error = ViewDiscountError.DiscountError("Problem with discount code \u2014 Sorry this discount code is not valid.")
    )
}
