/*
 * A stack of campaign cards whose id defaults to a fresh random UUID.
 */
package com.ralnoria.content.model

import java.util.UUID

data class ForYouStack(
    override val id: String = UUID.randomUUID().toString(),
    val campaigns: List<CampaignCard>
) : ContentBlock
