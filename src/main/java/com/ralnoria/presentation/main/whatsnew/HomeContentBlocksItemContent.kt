/*
 * Renders one entry of the home content list. It first reports the block against the list's scroll
 * state and index. It then picks the composable that matches the block's runtime type. Each
 * composable receives only the inputs it takes: the index, the intent callback, the
 * shared-transition scopes or persisted stack state.
 */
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

/**
 * One entry of the home list: the block at index, drawn by the composable of its type.
 */
@Composable
internal fun HomeFragment.HomeContentBlockItem(
    items: List<ViewContentBlock>,
    lazyListState: LazyListState,
    intent: (HomeIntent) -> Unit,
    state: HomeViewState,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    index: Int,
    block: ViewContentBlock,
) {

        // Runs before the type switch for every block, including types that draw nothing, with the
        // lazy list state and the item's index.
        ContentCardImpression(
            listState = lazyListState,
            index = index,
            block = block,
            intent = intent
        )

        // Dispatch is on the block's runtime class. Any other ViewContentBlock subtype falls to
        // else and draws nothing.
        when (block) {
            is ViewForYouStack -> {
                // zIndex 100 lifts the stack above siblings in the same layout. Its intents go to
                // the fragment's viewModel, and the last viewed index comes from state.
                ForYouStack(
                    modifier = Modifier.zIndex(100f),
                    campaigns = block.campaigns,
                    persistedLastForYouStackViewedIndex = state.persistedLastForYouStackViewedIndex,
                    handleIntent = viewModel::intent,
                )
            }

            is ViewCategoryCarousel -> {
                CategoryCarouselBlock(model = block, intent = intent)
            }

            is ViewProductCarousel -> {
                // Only the product and story blocks receive the index. Only the product carousel
                // also receives both transition scopes.
                ProductCarouselBlock(
                    index = index,
                    model = block,
                    intent = intent,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedContentScope = animatedContentScope,
                )
            }

            is ViewStoryBlock -> {
                StoryBlock(index, block, intent)
            }

            else -> Unit
        }
    }
