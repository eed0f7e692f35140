/*
 * Supplies the content an image loader slot shows when loading fails, drawing the bundled
 * gift_card drawable in place of the remote picture.
 */
package com.ralnoria.presentation.orders.giftcards.screens

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.R

/**
 * The error state passed in is not read.
 */
internal val GiftCardsScreenErrorLambda:
        @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.gift_card),
        contentDescription = "Error Placeholder",
    )
}
