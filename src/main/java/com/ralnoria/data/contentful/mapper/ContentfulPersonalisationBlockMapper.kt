/*
 * Reads a personalisation block entry into a PersonalisationBlock. Its components are left as raw
 * entries for the calling mapper to map by type. The shownToSegments and hiddenToSegments id lists
 * are converted into segments.
 */
package com.ralnoria.data.contentful.mapper

import com.ralnoria.content.model.ContentSegment
import com.ralnoria.data.contentful.model.ContentfulSegment
import com.contentful.java.cda.CDAEntry
import javax.inject.Inject

class ContentfulPersonalisationBlockMapper @Inject constructor() {

    fun mapFromApi(input: CDAEntry): PersonalisationBlock {
        return PersonalisationBlock(
            components = (input.getField("components") as List<CDAEntry>?) ?: emptyList(),
            displaySegments = (input.getField("shownToSegments") as List<String>?).orEmpty().mapNotNull { id ->
                ContentfulSegment.fromId(id)
            },
            exclusionSegments = (input.getField("hiddenToSegments") as List<String>?).orEmpty().mapNotNull { id ->
                ContentfulSegment.fromId(id)
            },
        )
    }

    data class PersonalisationBlock(
        val components: List<CDAEntry>,
        val displaySegments: List<ContentSegment>,
        val exclusionSegments: List<ContentSegment>,
    )
}
