package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 
 * @param kind type of the description, e.g. \"delivery_description\"
 * @param backgroundColour hex colour code of the background colour. e.g. \"#247A78\"
 * @param icon Icon of the description, e.g. \"High five\"
 * @param description The message relevant to the description type, e.g. \"Due to zoonotic disease Hayfever can have simptoms s This year's P\"
 */

@JsonClass(generateAdapter = true)
data class RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner (

    @Json(name = "kind")
    val kind: Kind,

    @Json(name = "background_colour")
    val backgroundColour: String,

    @Json(name = "icon")
    val icon: String,

    @Json(name = "description")
    val description: String

) {

    /**
     * type of the description, e.g. \"delivery_description\"
     *
     * Values: delivery_description,packaging_description,gift_card_description,bundle_subscription_description,plant_care_description,netting_description,shelf_life_description,substitutions,sustainability_description,brand_description,transactional_message
     */
    @JsonClass(generateAdapter = false)
    enum class Kind(val value: kotlin.String){
        @Json(name = "delivery_description") delivery_description("delivery_description"),
        @Json(name = "packaging_description") packaging_description("packaging_description"),
        @Json(name = "gift_card_description") gift_card_description("gift_card_description"),
        @Json(name = "bundle_subscription_description") bundle_subscription_description("bundle_subscription_description"),
        @Json(name = "plant_care_description") plant_care_description("plant_care_description"),
        @Json(name = "netting_description") netting_description("netting_description"),
        @Json(name = "shelf_life_description") shelf_life_description("shelf_life_description"),
        @Json(name = "substitutions") substitutions("substitutions"),
        @Json(name = "sustainability_description") sustainability_description("sustainability_description"),
        @Json(name = "brand_description") brand_description("brand_description"),
        @Json(name = "transactional_message") transactional_message("transactional_message")
    }

}
