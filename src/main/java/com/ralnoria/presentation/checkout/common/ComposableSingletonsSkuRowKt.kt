/*
 * Holds composable lambdas for the SKU row: a fixed-size spinner for the image loading state, and
 * preview rows that vary image height, icon and price. Each lambda is a val created once inside an
 * object, so every caller shares the same instance.
 */
package com.ralnoria.presentation.checkout.common

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.common.loading.ProgressSpinner

// Shared composable lambdas of the SKU row: the image loading spinner and the previews.
object ComposableSingletonsSkuRowKt {
    /**
     * The Loading state argument is ignored, and requiredSize keeps the spinner at 24dp even when
     * incoming constraints differ.
     */
    internal val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        ProgressSpinner(
            modifier = Modifier.requiredSize(24.dp),
        )
    }
    /**
     * Preview with a null price, the arrow icon and the default image height.
     */
    internal val lambda_2: @Composable () -> Unit = {
        SkuRow(
            imageUrl = "https://via.placeholder.com/150",
            title = "The Anna with Prestat chocolates",
            subtitle = "Jane Doe,  Wednesday 1st May 2024",
            iconRes = R.drawable.ic_basket_order_arrow,
            price = null,
        )
    }
    /**
     * Same null-price case, but with a 132dp image height beside a long subtitle.
     */
    internal val lambda_3: @Composable () -> Unit = {
        SkuRow(
            imageUrl = "https://via.placeholder.com/150",
            imageHeight = 132.dp,
            title = "Greetings card",
            subtitle = "Alex, what if I told you it was your birthday? I know mad right",
            iconRes = R.drawable.ic_basket_order_arrow,
            price = null,
        )
    }
    /**
     * Preview: price text with iconRes left at its default.
     */
    internal val lambda_4: @Composable () -> Unit = {
        SkuRow(
            imageUrl = "https://via.placeholder.com/150",
            title = "Gift",
            subtitle = "The Anna",
            price = "£30",
        )
    }
    /**
     * Unlike lambda_4, this preview sets both a price and an explicit icon.
     */
    internal val lambda_5: @Composable () -> Unit = {
        SkuRow(
            imageUrl = "https://via.placeholder.com/150",
            title = "Vase",
            subtitle = "The glass one",
            iconRes = R.drawable.ic_basket_order_arrow,
            price = "£15",
        )
    }
    /**
     * Combines the 132dp image height with both the icon and a price.
     */
    internal val lambda_6: @Composable () -> Unit = {
        SkuRow(
            imageUrl = "https://via.placeholder.com/150",
            imageHeight = 132.dp,
            title = "Greetings card",
            subtitle = "Happy Birthday",
            iconRes = R.drawable.ic_basket_order_arrow,
            price = "£2.50",
        )
    }
}
