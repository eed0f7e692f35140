/*
 * Holds one shared composable lambda that draws a positive banner with a fixed title and message.
 */
package com.ralnoria.presentation.shared.banner

import androidx.compose.runtime.Composable

internal val positiveBannerLambda = @Composable {
    PositiveBanner(
        title = "Positive title",
        description = "Positive message."
    )
}
