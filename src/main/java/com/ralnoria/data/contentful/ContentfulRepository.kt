/*
 * Fetches the home screen content for a shipping country from Contentful and turns it into content
 * blocks. getHomeContent looks up the country's entry id in HomeBlocks, fetches that one entry,
 * and hands it to ContentfulBlocksMapper. That mapper returns an empty list unless the entry is an
 * app homescreen.
 */
package com.ralnoria.data.contentful

import com.ralnoria.content.model.ContentBlock
import com.ralnoria.content.repository.ContentBlocksRepository
import com.ralnoria.data.contentful.mapper.ContentfulBlocksMapper
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.contentful.java.cda.CDAClient
import com.contentful.java.cda.CDAEntry
import javax.inject.Inject

class ContentfulRepository @Inject constructor(
    private val contentfulClient: CDAClient,
    private val contentfulBlocksMapper: ContentfulBlocksMapper
) : ContentBlocksRepository {

    override suspend fun getHomeContent(shippingCountry: ShippingCountryCode): List<ContentBlock> {
        // include(10) asks the delivery API to resolve linked entries up to ten levels deep. This
        // lets the mappers cast nested fields directly to lists of CDAEntry.
        val entry: CDAEntry = contentfulClient.fetch(CDAEntry::class.java)
            .include(10)
            .one(HomeBlocks.getEntryIdByCountry(shippingCountry))
        return contentfulBlocksMapper.mapFromApi(entry)
    }

    // Contentful entry ids of the home screen per shipping country
    private object HomeBlocks {

        private val countryToEntryId = mapOf(
            ShippingCountryCode.UK to "5iTrlQVvqii78ZideNf3Z8",
            ShippingCountryCode.IRELAND to "7D0QNlGo5CZSVDy9xNOQG8",
            ShippingCountryCode.AUSTRIA to "5DxPd9OpVINALQ1LYbUwEN",
            ShippingCountryCode.GERMANY to "5yYOcKEB95lpls3JECckdI"
        )

        /**
         * A country that is not in the map gives null.
         */
        fun getEntryIdByCountry(country: ShippingCountryCode): String? = countryToEntryId[country]
    }
}
