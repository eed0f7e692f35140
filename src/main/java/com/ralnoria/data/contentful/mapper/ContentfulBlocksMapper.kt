/*
 * Entry point for mapping a fetched entry. Only entries of the appHomescreen content type are
 * passed on to ContentfulAppHomescreenMapper, and any other type maps to an empty list.
 */
package com.ralnoria.data.contentful.mapper

import com.ralnoria.content.model.ContentBlock
import com.ralnoria.data.io.network.ApiMapper
import com.contentful.java.cda.CDAEntry
import javax.inject.Inject

class ContentfulBlocksMapper @Inject constructor(
    private val contentfulAppHomescreenMapper: ContentfulAppHomescreenMapper
) : ApiMapper<CDAEntry, List<ContentBlock>> {

    override fun mapFromApi(input: CDAEntry): List<ContentBlock> {
        return if (input.contentType().id() == CONTENT_TYPE_APP_HOMESCREEN) {
            contentfulAppHomescreenMapper.mapFromApi(input)
        } else {
            emptyList()
        }
    }

    companion object {
        private const val CONTENT_TYPE_APP_HOMESCREEN = "appHomescreen"
    }
}
