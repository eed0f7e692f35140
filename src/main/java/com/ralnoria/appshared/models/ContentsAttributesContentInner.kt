/*
 * Moshi's generated adapter turns one content entry of ContentsAttributes into this model, and
 * writes it back to JSON. Every field is nullable and defaults to null, so a missing key still
 * parses without error. The nested filters and links lists decode through their own model types.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentsAttributesContentInner (

    @Json(name = "digital_genius_widget_id")
    val ixvoTecWidgetId: kotlin.String? = null,
    @Json(name = "mention_me_id")
    val mentionMeId: kotlin.String? = null,
    @Json(name = "save_occassions_discount_android")
    val saveOccassionsDiscountAndroid: kotlin.String? = null,
    @Json(name = "save_occassions_discount_ios")
    val saveOccassionsDiscountIos: kotlin.String? = null,
    @Json(name = "send_again_discount_ios")
    val sendAgainDiscountIos: kotlin.Any? = null,
    @Json(name = "shipping_country_id")
    val shippingCountryId: kotlin.Int? = null,
    @Json(name = "show_chat")
    val showChat: kotlin.Boolean? = null,
    @Json(name = "weight")
    val weight: kotlin.Int? = null,
    @Json(name = "welcome_discount_android")
    val welcomeDiscountAndroid: kotlin.String? = null,
    @Json(name = "welcome_discount_ios")
    val welcomeDiscountIos: kotlin.String? = null,
    @Json(name = "filters")
    val filters: kotlin.collections.List<ContentsAttributesContentInnerFiltersInner>? = null,
    @Json(name = "links")
    val links: kotlin.collections.List<ContentsAttributesContentInnerLinksInner>? = null

)
