/*
 * Supplies the content an image loader slot shows while a remote image is still loading.
 */
package com.ralnoria.presentation.orders.giftcards.screens

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.presentation.common.loading.ProgressSpinner

/**
 * requiredSize keeps the spinner at 36 dp whatever constraints the image slot passes down.
 */
internal val GiftCardsScreenLoadingLambda:
        @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    ProgressSpinner(modifier = Modifier.requiredSize(36.dp))
}
