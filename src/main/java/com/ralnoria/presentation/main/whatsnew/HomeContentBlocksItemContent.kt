package com.ralnoria.presentation.main.whatsnew

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import com.ralnoria.presentation.main.whatsnew.blocks.categorycarousel.CategoryCarouselBlock
import com.ralnoria.presentation.main.whatsnew.blocks.foryoustack.ForYouStack
import com.ralnoria.presentation.main.whatsnew.blocks.productcarousel.ProductCarouselBlock
import com.ralnoria.presentation.main.whatsnew.blocks.storyblock.StoryBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewForYouStack
import com.ralnoria.presentation.main.whatsnew.model.ViewProductCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewStoryBlock

private class HomeContentBlocksItemContent(
    val items: List<ViewContentBlock>,
    val fragment: HomeFragment,
    val lazyListState: LazyListState,
    val intent: (HomeIntent) -> Unit,
    val state: HomeViewState,
    val sharedTransitionScope: SharedTransitionScope,
    val animatedContentScope: AnimatedContentScope
) : @Composable() (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val block = items[index]

        // Impression tracking runs before the type switch, so every block reports an impression,
        // even one with no matching branch below.
        fragment.ContentCardImpression(
            lazyListState = lazyListState,
            index = index,
            viewContentBlock = block,
            intent = intent
        )

        // A block type not listed here renders nothing but still goes through the impression call
        // above.
        when (block) {
            is ViewForYouStack -> {
                // The high zIndex draws the stack above neighbouring list items wherever they
                // overlap.
                ForYouStack(
                    modifier = Modifier.zIndex(100f),
                    campaigns = block.campaigns,
                    persistedLastForYouStackViewedIndex = state.persistedLastForYouStackViewedIndex,
                    handleIntent = fragment.viewModel::intent,
                )
            }

            is ViewCategoryCarousel -> {
                CategoryCarouselBlock(viewBlock = block, intent = intent)
            }

            is ViewProductCarousel -> {
                // The carousel gets the shared transition and animated content scopes so its items
                // can animate between screens.
                ProductCarouselBlock(
                    index = index,
                    viewBlock = block,
                    intent = intent,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedContentScope = animatedContentScope,
                )
            }

            is ViewStoryBlock -> {
                StoryBlock(index, block, intent)
            }
        }
    }
}
