/*
 * Turns a stack-card entry into a GenericCampaign, copying its text and opt-in fields and
 * resolving its linked product entries into product cards. Plain product entries go straight to
 * ContentfulStackCardProductMapper. Personalisation blocks first pass through
 * ContentfulPersonalisationBlockMapper, and then their first component is mapped by the same
 * product mapper.
 */
package com.ralnoria.data.contentful.mapper

import com.ralnoria.content.model.GenericCampaign
import com.ralnoria.data.contentful.mapper.utils.format
import com.ralnoria.data.io.network.ApiMapper
import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.rich.CDARichDocument

import javax.inject.Inject

class ContentfulStackCardMapper @Inject constructor(
    private val contentfulStackCardProductMapper: ContentfulStackCardProductMapper,
    private val contentfulPersonalisationBlockMapper: ContentfulPersonalisationBlockMapper
) : ApiMapper<CDAEntry, GenericCampaign> {

    override fun mapFromApi(input: CDAEntry): GenericCampaign {
        return GenericCampaign(
            id = input.id(),
            title = input.getField<String>("stackDetailCardTitle"),
            description = input.getField<CDARichDocument>("stackDetailCardDescription")?.content?.format() ?: "",
            displayPushOptIn = input.getField<Boolean>("stackDetailCardPushOptIn"),
            pushOptInText = input.getField<String>("stackDetailOptInMessage"),
            mediaUrl = input.getField<CDAAsset>("stackDetailCardMedia").format(),
            thumbnailUrl = input.getField<CDAAsset>("stackDetailCardVideoThumbnailImage").format(),
            productCards = input.getField<List<CDAEntry>>("appsStackProductCards")
                ?.mapNotNull { entry ->
                    when (entry.contentType().id()) {
                        // Entries of any other content type are dropped, so a list of
                        // [appsStackCard, unknown type, block with no components] yields one card.
                        // A missing appsStackProductCards field gives an empty list.
                        CONTENT_TYPE_STACK_CARD -> contentfulStackCardProductMapper.mapFromApi(entry)
                        // Only the block's first component becomes a card, and that card gets the
                        // block's display and exclusion segments appended to its own. A block with
                        // no components yields null, which mapNotNull drops.
                        CONTENT_TYPE_PERSONALISATION_BLOCK -> {
                            val personalisationCard = contentfulPersonalisationBlockMapper.mapFromApi(entry)
                            personalisationCard.components.firstOrNull()?.let {
                                contentfulStackCardProductMapper.mapFromApi(it).apply {
                                    displaySegments.addAll(personalisationCard.displaySegments)
                                    exclusionSegments.addAll(personalisationCard.exclusionSegments)
                                }
                            }
                        }
                        else -> null
                    }
                } ?: emptyList()
        )
    }

    companion object {
        private const val CONTENT_TYPE_STACK_CARD = "appsStackCard"
        private const val CONTENT_TYPE_PERSONALISATION_BLOCK = "contentPersonalisationBlock"
    }
}
