/*
 * Holds one gift_card_images resource: an image URL and its tags, both starting out empty rather
 * than null.
 */
package com.ralnoria.model.resourcemodels

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "gift_card_images")
class BLWGiftCardImageResource : Resource() {

    @Json(name = "url")
    var url: String = ""

    @Json(name = "tags")
    var tags: List<String> = listOf()

}
