/*
 * Holds two stored composable lambdas used by the story block UI. One is a loading slot for a
 * subcompose async image that shows a small spinner. The other renders a StoryBlock with a fixed
 * INFORM sample model. Storing them as object properties means each lambda instance is created
 * once and reused, not rebuilt on every recomposition.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.storyblock

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.content.model.StoryBlock.StoryBlockType
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.ralnoria.presentation.main.whatsnew.model.ViewStoryBlock

@Suppress("FunctionName")
object ComposableSingletonsStoryBlockKt {
    /**
     * The Loading state parameter is never read, so every loading phase looks the same.
     * requiredSize keeps the spinner at 16dp even when the image slot's constraints are larger or
     * smaller.
     */
    internal val lambda_1: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit) = {
        ProgressSpinner(
            modifier = Modifier
                .requiredSize(16.dp),
        )
    }

    /**
     * Renders a single INFORM block with fixed sample text and no branded background. intent is a
     * no-op, so tapping it does nothing.
     */
    internal val lambda_2: @Composable () -> Unit = {
        StoryBlock(
            index = 1,
            model = ViewStoryBlock(
                id = "id",
                title = "We treat every order like it’s our own",
                description = "If something isn't 100% perfect, our Customer Delight team will always go the extra mile to make it right.",
                imageUrl = "TODO()",
                imageAlignment = Alignment.Start,
                primaryCtaTitle = "TODO()",
                imageContentDescription = "TODO()",
                primaryCtaLink = "TODO()",
                storyBlockType = StoryBlockType.INFORM,
                brandedBackgroundColor = null,
            ),
            intent = {},
        )
    }
}
