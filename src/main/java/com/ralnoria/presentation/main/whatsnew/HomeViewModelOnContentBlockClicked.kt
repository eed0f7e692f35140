package com.ralnoria.presentation.main.whatsnew

import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewForYouStack
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign
import com.ralnoria.presentation.main.whatsnew.model.ViewProductCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewStoryBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign

/**
 * Parent blocks and child cards are routed to separate handlers; index is passed through
 * unchanged.
 */
internal suspend fun HomeViewModel.handleContentBlockClicked(
    block: ViewContentBlock,
    index: Int,
    isPrimaryCta: Boolean,
) {
    // Every type in the second branch must implement ViewContentBlock.ChildViewContentBlock, or
    // the cast throws at runtime.
    when (block) {
        is ViewCategoryCarousel,
        is ViewForYouStack,
        is ViewProductCarousel,
        is ViewStoryBlock,
-> onParentBlockClicked(
            index = index,
            block = block,
            isPrimaryCta = isPrimaryCta,
        )
        is ViewGenericCampaign,
        is ViewTargetedCampaign,
        is ViewGenericCampaign.ViewCampaignProductCard,
        is ViewCategoryCarousel.ViewCategoryCard,
        is ViewProductCarousel.ViewProductCard,
-> onChildBlockClicked(
            index = index,
            block = block as ViewContentBlock.ChildViewContentBlock,
            isPrimaryCta = isPrimaryCta,
        )
    }
}
