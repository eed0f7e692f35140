/*
 * Holds a loading slot for Coil's subcomposed async image, which shows a small ProgressSpinner,
 * and a sample LatestOrder call with fixed recipient and date text.
 */
@file:Suppress("ClassName")

package com.ralnoria.presentation.main.account.components

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.presentation.common.loading.ProgressSpinner

object ComposableSingletonsLatestOrderKt {

    /**
     * requiredSize keeps the spinner at 16 dp even when the image slot passes down other size
     * constraints.
     */
    internal val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        {
            ProgressSpinner(modifier = Modifier.requiredSize(16.dp))
        }

    internal val lambda_2: @Composable () -> Unit = {
        LatestOrder(
            recipientName = "Jamie",
            deliveryDate = "Sunday 27th June",
            imageUrl = "",
        )
    }
}
