/*
 * Provides two identical loading-state slot lambdas for Coil's subcompose image, each drawing a 16
 * dp progress spinner while an image loads.
 */
package com.ralnoria.presentation.orders.screens

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.presentation.common.loading.ProgressSpinner

// Loading placeholders shown while subscription order images are being fetched.
internal object ComposableSingletonsSubscriptionOrderKt {
    /**
     * The SubcomposeAsyncImageScope receiver limits calls to that image's subcomposition, and the
     * Loading state argument goes unused.
     */
    internal val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
            {
                ProgressSpinner(Modifier.requiredSize(16.dp))
            }

    /**
     * Same content as lambda_1, and requiredSize pins the spinner at 16 dp whatever the incoming
     * constraints.
     */
    internal val lambda_2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
            {
                ProgressSpinner(Modifier.requiredSize(16.dp))
            }
}
