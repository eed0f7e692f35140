package com.ralnoria.presentation.main.whatsnew

import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewForYouStack
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign
import com.ralnoria.presentation.main.whatsnew.model.ViewProductCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewStoryBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign

/**
 * Same routing as click handling, but without the primary-CTA flag.
 */
internal suspend fun HomeViewModel.handleContentBlockViewed(
    block: ViewContentBlock,
    index: Int,
) {
    // Any type added to the child branch must implement ChildViewContentBlock, or the cast fails.
    when (block) {
        is ViewCategoryCarousel,
        is ViewForYouStack,
        is ViewProductCarousel,
        is ViewStoryBlock,
-> onParentBlockViewed(
        index = index,
        block = block,
    )
        is ViewGenericCampaign,
        is ViewTargetedCampaign,
        is ViewGenericCampaign.ViewCampaignProductCard,
        is ViewCategoryCarousel.ViewCategoryCard,
        is ViewProductCarousel.ViewProductCard,
-> onChildBlockViewed(
    index = index,
    block = block as ViewContentBlock.ChildViewContentBlock,
)
    }
}
