package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * @param longDescription A landing page about the sku. This is composed of one or more ordered blocks
 * @param contentSpecification A markdown list of key info about the SKU
 * @param deliveryInformation A markdown list about how the product will be delivered, including the date ranges 
 * @param sustainabilityInformation Information about the agencies involved who have helped with sustainability 
 */

@JsonClass(generateAdapter = true)
data class RetrieveSkuDetails200ResponseDataAttributes (

    @Json(name = "description_components")
    val descriptionComponents: List<RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner>,

    @Json(name = "reviews")
    val reviews: List<RetrieveSkuDetails200ResponseDataAttributesReviewsInner>,

    @Json(name = "average_rating")
    val averageRating: BigDecimal?,

    @Json(name = "long_description")
    val longDescription: String,

    @Json(name = "seo_title")
    val seoTitle: String?,

    @Json(name = "about_sku")
    val aboutSku: String?,

    @Json(name = "content_specification")
    val contentSpecification: String?,

    @Deprecated(message = "This property is deprecated.")
    @Json(name = "delivery_information")
    val deliveryInformation: String? = null,

    @Deprecated(message = "This property is deprecated.")
    @Json(name = "sustainability_information")
    val sustainabilityInformation: String? = null

)
