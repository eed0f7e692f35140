package com.ralnoria.presentation.main.whatsnew.blocks.categorycarousel

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel.ViewCategoryCard

/**
 * Holds composable lambdas as single shared values. lambda1 ignores both of its parameters and
 * always draws a 36.dp spinner; requiredSize keeps that size even when the parent's constraints
 * are smaller or larger. lambda2 renders the carousel from fixed data with a click handler that
 * does nothing. Its second and third cards share title, deeplink and image, and differ only in id
 * and parentId, so any keying or de-duplication should rely on id.
 */
internal object ComposableSingletons {
    // Spinner shown while a category image is loading
    internal val lambda1: @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading) -> Unit =
        { _, _ ->
            ProgressSpinner(modifier = Modifier.requiredSize(36.dp))
        }

    // Sample carousel with fixed data
    internal val lambda2: @Composable () -> Unit =
        {
            val carousel = ViewCategoryCarousel(
                id = "1",
                title = "Fresh for Summer",
                subtitle = "Latest gift picks",
                categoryCards = listOf(
                    ViewCategoryCard(
                        id = "1",
                        parentId = "1parent",
                        title = "Candles",
                        deeplink = "candles",
                        imageUrl = "https://media.example/v1/1080x1080/filters:format(webp):quality(75)/https://images-staging.example/letterbox-main/the-love-candlestick-set/ad1fc4b2-6eda-4c55-9852-5a13ce0f4dd3.jpg",
                    ),
                    ViewCategoryCard(
                        id = "2",
                        parentId = "2parent",
                        title = "Chocolates & Biscuits",
                        deeplink = "tasty-treats",
                        imageUrl = "https://media.example/v1/1080x1080/filters:format(webp):quality(75)/https://images-staging.example/letterbox-main/biscuiteers-birthday-biscuits-lb-uic/17962636-342b-4d62-8e90-86e89b643ac4.jpg",
                    ),
                    ViewCategoryCard(
                        id = "3",
                        parentId = "3parent",
                        title = "Chocolates & Biscuits",
                        deeplink = "tasty-treats",
                        imageUrl = "https://media.example/v1/1080x1080/filters:format(webp):quality(75)/https://images-staging.example/letterbox-main/biscuiteers-birthday-biscuits-lb-uic/17962636-342b-4d62-8e90-86e89b643ac4.jpg",
                    ),
                ),
            )

            CategoryCarouselBlock(
                model = carousel,
                intent = { },
            )
        }
}
