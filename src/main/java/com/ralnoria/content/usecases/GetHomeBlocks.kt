/*
 * Builds the home screen's block list from two repositories: content cards and shipping-country
 * blocks. The shipping country is resolved first. User info is then refreshed and the user read to
 * get a content visibility. Each source is fetched under its own runCatching, so a failure in one
 * still returns the other's blocks, with the exception in errors. Country blocks are filtered
 * recursively by visibility before organizeContent regroups campaign cards.
 */
package com.ralnoria.content.usecases

import com.ralnoria.auth.usecase.GetUser
import com.ralnoria.content.model.CampaignCard
import com.ralnoria.content.model.ContentBlock
import com.ralnoria.content.model.ContentBlocksResult
import com.ralnoria.content.model.ContentSegment
import com.ralnoria.content.model.ContentVisibility
import com.ralnoria.content.model.ForYouStack
import com.ralnoria.content.model.TargetedCampaign
import com.ralnoria.content.repository.ContentBlocksRepository
import com.ralnoria.content.repository.ContentCardsRepository
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import com.ralnoria.usecases.auth.RefreshUserInfo
import com.ralnoria.utils.asyncMapNotNull
import javax.inject.Inject

/**
 * Returns a list of the content blocks from all content services.
 */
class GetHomeBlocks @Inject constructor(
    private val contentBlocksRepository: ContentBlocksRepository,
    private val contentCardsRepository: ContentCardsRepository,
    private val getCurrentShippingCountry: GetCurrentShippingCountry,
    private val getUser: GetUser,
    private val refreshUserInfo: RefreshUserInfo
) {

    suspend operator fun invoke(): ContentBlocksResult {
        val shippingCountry = getCurrentShippingCountry().getOrElse {
            // Without a shipping country nothing is fetched, and the result carries no errors
            // either.
            return ContentBlocksResult(blocks = emptyList())
        }
        // Runs before getUser, so the user is read after it; its return value is not used.
        refreshUserInfo()
        val user = getUser().getOrNull()
        // Null when getUser fails or returns no user; getContentBlocks then falls back to guest
        // visibility.
        val userContentVisibility = user?.contentVisibility
        val contentCardsResult = runCatching {
            getContentCards()
        }
        val contentBlocksResult = runCatching {
            getContentBlocks(shippingCountry, userContentVisibility)
        }
        // Card blocks come before country blocks; a failed source contributes an empty list.
        val allContentBlocks = listOf(
            contentCardsResult.getOrNull(),
            contentBlocksResult.getOrNull()
        ).flatMap { it ?: emptyList() }
        // Empty when both sources succeed; otherwise the card error comes first.
        val errors = listOfNotNull(
            contentCardsResult.exceptionOrNull(),
            contentBlocksResult.exceptionOrNull()
        )
        return ContentBlocksResult(
            blocks = organizeContent(allContentBlocks),
            errors = errors
        )
    }

    // Campaign cards are gathered into a single leading ForYouStack, targeted campaigns first by weight.
    private fun organizeContent(contentBlocks: List<ContentBlock>): List<ContentBlock> {
        val (campaignBlocks, otherContentBlocks) = contentBlocks.partition { it is CampaignCard }
        if (campaignBlocks.isEmpty()) {
            // With no campaign cards, the fetched order is returned unchanged.
            return contentBlocks
        }
        val (targetedCampaigns, campaignCards) = campaignBlocks.partition { it is TargetedCampaign }
        // sortedBy is stable and ascending: targeted weights 3, 1, 2 become 1, 2, 3, followed by
        // untargeted cards in fetched order.
        val prioritizedCampaignCards =
            targetedCampaigns.map { it as TargetedCampaign }.sortedBy { it.weight } +
                campaignCards.map { it as CampaignCard }
        // Non-campaign blocks keep their relative order after the stack.
        return listOf(ForYouStack(campaigns = prioritizedCampaignCards)) + otherContentBlocks
    }

    private suspend fun getContentCards(): List<ContentBlock> {
        return contentCardsRepository.getHomeContent()
    }

    private suspend fun getContentBlocks(
        shippingCountryCode: ShippingCountryCode,
        userContentVisibility: ContentVisibility?,
    ): List<ContentBlock> {
        return contentBlocksRepository.getHomeContent(shippingCountryCode).asyncMapNotNull {
            // A null result from filterBlock drops the block.
            filterBlock(it, userContentVisibility ?: ContentVisibility.GUEST_VISIBILITY)
        }
    }

    /**
     * Returns the filtered block based on the given user visibility on every [ContentSegment].
     */
    internal suspend fun filterBlock(
        block: ContentBlock,
        userContentVisibility: ContentVisibility
    ): ContentBlock? {
        // Children are filtered first, so a parent can remain with an empty children list if it
        // passes its own segment check.
        val filteredBlock = when (block) {
            is ContentBlock.Parent ->
                block.copy(children = block.children.asyncMapNotNull { filterBlock(it, userContentVisibility) })

            else -> block
        }
        return when (filteredBlock) {
            is ContentBlock.Segmented -> filteredBlock.takeIf {
                // A block is shown when the user is in every display segment and not in every
                // exclusion segment; with exclusions [A, B] and the user only in A, the block
                // stays visible.
                shouldDisplayContentBlock(
                    displaySegments = filteredBlock.displaySegments,
                    userContentVisibility = userContentVisibility
                ) && !shouldExcludeContentBlock(
                    exclusionSegments = filteredBlock.exclusionSegments,
                    userContentVisibility = userContentVisibility
                )
            }

            else -> filteredBlock
        }
    }

    private fun shouldDisplayContentBlock(
        displaySegments: List<ContentSegment>,
        userContentVisibility: ContentVisibility
    ): Boolean {
        // all on an empty list is true, so blocks without display segments are shown to everyone.
        return displaySegments.all { it.belongsToSegment(userContentVisibility) }
    }

    private fun shouldExcludeContentBlock(
        exclusionSegments: List<ContentSegment>,
        userContentVisibility: ContentVisibility
    ): Boolean {
        // The isNotEmpty check stops a block with no exclusion segments from counting as excluded,
        // since all on an empty list is true.
        return exclusionSegments.isNotEmpty() && exclusionSegments.all {
            it.belongsToSegment(
                userContentVisibility
            )
        }
    }
}
