/*
 * Renders the product carousel with fixed sample data through composable lambdas. A small spinner
 * fills the image loading slot, and a single card uses a no-op click. For the full carousel,
 * lambda4 opens a shared-transition layout and passes its scope to lambda3. lambda3 then wraps the
 * carousel block in AnimatedContent, so the block gets both scopes it requires.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.productcarousel

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.ralnoria.presentation.main.whatsnew.model.ViewProductCarousel

/**
 * Because this is an object, each lambda is built once when the object is first initialized and is
 * then reused by every caller.
 */
object ComposableSingletons {
    /**
     * The lambda is typed for the loading slot of a subcompose async image. It receives the
     * Loading state but ignores it, and always draws the spinner at exactly 16 dp, whatever
     * constraints the parent sets.
     */
    internal val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        ProgressSpinner(modifier = Modifier.requiredSize(16.dp))
    }

    /**
     * onClick is a no-op, so taps on this card do nothing.
     */
    internal val lambda2: @Composable () -> Unit = {
        Product(
            onClick = {},
            card = ViewProductCarousel.ViewProductCard(
                id = "1", parentId = "1parent", title = "Letterbox brownies",
                formattedPrice = "£10.00", formattedDiscountPrice = "£5.00", imageUrl = "https://example.com/image.jpg"
            )
        )
    }

    /**
     * This lambda needs a SharedTransitionScope, so it must run inside a SharedTransitionLayout,
     * as lambda4 arranges.
     */
    internal val lambda3: @Composable (SharedTransitionScope) -> Unit = { sharedTransitionLayout ->
        AnimatedContent(targetState = Unit) {
            // The target state is the constant Unit, so the content never changes. AnimatedContent
            // is used only to supply this@AnimatedContent as the animated content scope. The
            // intent is a no-op, and the four cards differ only in id and parentId.
            ProductCarouselBlock(
                0,
                model = ViewProductCarousel(
                    id = "1",
                    title = "Treats and tipples",
                    subtitle = "Food & drink gifts",
                    tag = "",
                    deeplink = "",
                    products = listOf(
                        ViewProductCarousel.ViewProductCard(
                            id = "1", parentId = "1parent", title = "Letterbox brownies",
                            formattedPrice = "£10.00", formattedDiscountPrice = "£5.00", imageUrl = "https://example.com/image.jpg"
                        ),
                        ViewProductCarousel.ViewProductCard(
                            id = "2", parentId = "2parent", title = "Letterbox brownies",
                            formattedPrice = "£10.00", formattedDiscountPrice = "£5.00", imageUrl = "https://example.com/image.jpg"
                        ),
                        ViewProductCarousel.ViewProductCard(
                            id = "3", parentId = "3parent", title = "Letterbox brownies",
                            formattedPrice = "£10.00", formattedDiscountPrice = "£5.00", imageUrl = "https://example.com/image.jpg"
                        ),
                        ViewProductCarousel.ViewProductCard(
                            id = "4", parentId = "4parent", title = "Letterbox brownies",
                            formattedPrice = "£10.00", formattedDiscountPrice = "£5.00", imageUrl = "https://example.com/image.jpg"
                        )
                    )
                ),
                intent = {},
                sharedTransitionScope = sharedTransitionLayout,
                animatedContentScope = this@AnimatedContent
            )
        }
    }

    /**
     * SharedTransitionLayout invokes lambda3 with its own scope, which completes the scope chain
     * the carousel block requires.
     */
    internal val lambda4: @Composable () -> Unit = {
        SharedTransitionLayout(content = lambda3)
    }
}
