/*
 * Feeds Compose previews the values false then true, giving one preview per value.
 */
package com.ralnoria.presentation.checkout.basket

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class HasAvailableVouchersPreviewProvider(
    override val values: Sequence<Boolean> = sequenceOf(
        false,
        true,
    ),
) : PreviewParameterProvider<Boolean>
