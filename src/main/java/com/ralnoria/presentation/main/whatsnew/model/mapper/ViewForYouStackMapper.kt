/*
 * Maps a for-you stack to its view block by passing each campaign, in order, to ViewCampaignMapper
 * with the stack id as parentId. Every campaign shares the same full product list for its SKU
 * lookups.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper

import com.ralnoria.content.model.ForYouStack
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewForYouStack

import javax.inject.Inject

class ViewForYouStackMapper @Inject constructor(
    private val viewCampaignMapper: ViewCampaignMapper,
) {
    fun mapFromDomain(input: ForYouStack, products: List<DomainProduct>): ViewContentBlock {
        return ViewForYouStack(
            id = input.id,
            campaigns = input.campaigns.map { c ->
                viewCampaignMapper.mapFromDomain(input.id, c, products)
            },
        )
    }
}
