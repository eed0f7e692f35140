/*
 * Shows a blocking payment-progress overlay: a nearly opaque white full-screen backdrop under a
 * dialog that cannot be dismissed and holds a spinner and an animated caption. The caller's
 * PaymentLoadingState drives a LaunchedEffect that writes the caption state. While payment is
 * processing, the effect steps through four captions on a timer, and AnimatedContent animates each
 * text change.
 */
package com.ralnoria.presentation.checkout.common

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.alnovo.ui.OasysTheme
import kotlinx.coroutines.delay

@Composable
fun PaymentLoadingOverlay(
    loadingState: PaymentLoadingState
) {
    // Captions are resolved during composition because stringResource is composable and cannot be
    // called inside the LaunchedEffect coroutine.
    val preparingPaymentCaption = stringResource(R.string.checkout_preparing_payment_caption)

    val processingPaymentCaptions = listOf(
        stringResource(R.string.checkout_loading_payment_caption_1),
        stringResource(R.string.checkout_loading_payment_caption_2),
        stringResource(R.string.checkout_loading_payment_caption_3),
        stringResource(R.string.checkout_loading_payment_caption_4)
    )

    // Holds the index of the processing caption on screen and is reset to 0 each time
    // ProcessingPayment starts.
    var processingPaymentCaptionIndex by remember { mutableIntStateOf(0) }
    var caption by remember { mutableStateOf("") }

    // Because the effect is keyed on loadingState, a state change cancels any running caption loop
    // and restarts with the new state.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            PaymentLoadingState.PreparingPayment -> {
                caption = preparingPaymentCaption
            }

            PaymentLoadingState.ProcessingPayment -> {
                caption = processingPaymentCaptions.first()
                processingPaymentCaptionIndex = 0

                // Advance to the next caption every 3 seconds until the last one is shown
                for (i in 0 until processingPaymentCaptions.size - 1) {
                    delay(3_000)
                    processingPaymentCaptionIndex += 1
                    caption = processingPaymentCaptions[processingPaymentCaptionIndex]
                }
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(
                Color(
                    red = 1f,
                    green = 1f,
                    blue = 1f,
                    alpha = 0.9f
                )
            )
    ) {
        // Back presses and outside taps are ignored and onDismissRequest does nothing, so the
        // dialog closes only when the caller stops composing the overlay.
        Dialog(
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            ),
            onDismissRequest = {}
        ) {
            val view = LocalView.current
            // The parent of the dialog content's view supplies the dialog window, whose dim amount
            // is set below.
            val window = (view.parent as DialogWindowProvider).window

            val embedddedDialogDisplayFade = 0.1f
            // The dim is kept at 0.1 because the Box backdrop already whitens the screen at 0.9
            // alpha.
            window.setDimAmount(embedddedDialogDisplayFade)

            Column(
                verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ProgressSpinner(modifier = Modifier.size(75.dp))
                // The caption text serves as both target state and label, so every caption change
                // triggers the transition.
                AnimatedContent(
                    targetState = caption,
                    label = caption
                ) {
                    Text(
                        text = it,
                        style = OasysTheme.typography.bodyBody,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Renders the overlay in the preparing state inside OasysTheme.
 */
@Composable
fun PaymentLoadingOverlayPreview() {
    OasysTheme {
        PaymentLoadingOverlay(
            loadingState = PaymentLoadingState.PreparingPayment
        )
    }
}
