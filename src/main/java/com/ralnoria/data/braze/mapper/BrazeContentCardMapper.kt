/*
 * Converts one SDK content card into a content block, or into null. Only a captioned-image card
 * whose resolved type matches is passed to the stack card mapper.
 */
package com.ralnoria.data.braze.mapper

import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.ralnoria.content.model.ContentBlock
import com.ralnoria.data.io.network.ApiMapper
import javax.inject.Inject

class BrazeContentCardMapper @Inject constructor(
    private val brazeStackCardMapper: BrazeStackCardMapper
) : ApiMapper<Card, ContentBlock?> {
    override fun mapFromApi(input: Card): ContentBlock? {
        return when(input.getType()) {
            // The class check stops a non-captioned card tagged "captioned_image" from reaching
            // the stack mapper, which would throw.
            CONTENT_TYPE_STACK_CARD -> if (input is CaptionedImageCard) brazeStackCardMapper.mapFromApi(input) else null
            else -> null
        }
    }

    /**
     * The extras type overrides the class, so a captioned-image card tagged with any other type
     * maps to null.
     */
    private fun Card.getType(): String {
        return extras["type"] ?: when (this) {
            is CaptionedImageCard -> CONTENT_TYPE_STACK_CARD
            else -> ""
        }
    }

    companion object {
        private const val CONTENT_TYPE_STACK_CARD = "captioned_image"
    }
}
