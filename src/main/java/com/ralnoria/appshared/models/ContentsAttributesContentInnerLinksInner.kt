/*
 * Models one entry of a JSON list of links, mapping the JSON's snake_case keys onto Kotlin
 * properties that Moshi reads and writes.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentsAttributesContentInnerLinksInner (

  @Json(name = "blog") val blog: String? = null,
  @Json(name = "cancel_active_subscription_url") val cancelActiveSubscriptionUrl: String? = null,
  @Json(name = "cancel_order_url") val cancelOrderUrl: String? = null,
  @Json(name = "email") val email: String? = null,
  @Json(name = "help_centre") val helpCentre: String? = null,
  @Json(name = "phone") val phone: String? = null,
  @Json(name = "policy1") val policy1: String? = null,
  @Json(name = "policy2") val policy2: String? = null,
  @Json(name = "policy3") val policy3: String? = null,
  @Json(name = "privacy") val privacy: String? = null,
  @Json(name = "returns") val returns: String? = null,
  @Json(name = "reviews") val reviews: String? = null,
  @Json(name = "rewards_about") val rewardsAbout: String? = null,
  @Json(name = "share") val share: String? = null,
  @Json(name = "subs_app_to_web_url") val subsAppToWebUrl: String? = null,
  @Json(name = "subscription_details_url") val subscriptionDetailsUrl: String? = null,
  @Json(name = "subscription_management") val subscriptionManagement: String? = null,
  @Json(name = "subscription_select_next_bouquet") val subscriptionSelectNextBouquet: String? = null,
  @Json(name = "terms") val terms: String? = null,
  @Json(name = "weight") val weight: Int? = null
)
