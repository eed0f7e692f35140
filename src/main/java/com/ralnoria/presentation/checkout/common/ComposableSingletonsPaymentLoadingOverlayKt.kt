package com.ralnoria.presentation.checkout.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

// Shared composable lambdas of the payment loading overlay: the animated caption and the preview.
object ComposableSingletonsPaymentLoadingOverlayKt {
    /**
     * Called for each caption AnimatedContent renders, so outgoing and incoming captions both pass
     * through here during a transition.
     */
    internal val lambda_1: @Composable AnimatedContentScope.(String) -> Unit = { captionToDisplay ->
        OasysText(
            text = captionToDisplay,
            style = OasysTheme.typography.bodyExpressive,
        )
    }
    /**
     * Preview of the PreparingPayment state.
     */
    internal val lambda_2: @Composable () -> Unit = {
        PaymentLoadingOverlay(
            loadingState = PaymentLoadingState.PreparingPayment,
        )
    }
}
