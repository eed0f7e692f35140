/*
 * Marks the block types that a for-you stack can hold as campaigns.
 */
package com.ralnoria.content.model

sealed interface CampaignCard : ContentBlock {
}
