/*
 * Describes a user record that is read from and written to JSON with Moshi. Each property is tied
 * to a snake_case JSON key by its @Json name. Every property is nullable with a null default, so a
 * payload that leaves out a key, or sends it as JSON null, still decodes and leaves that property
 * null. Nested objects and lists are converted by the adapters Moshi finds for their own types.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json (name = "created_at")
    val createdAt: String? = null,

    @Json (name = "updated_at")
    val updatedAt: String? = null,

    @Json (name = "email")
    val email: String? = null,

    @Json (name = "full_name")
    val fullName: String? = null,

    @Json (name = "given")
    val given: String? = null,

    @Json (name = "family")
    val family: String? = null,

    @Json (name = "slug")
    val slug: String? = null,

    @Json (name = "authentication_token")
    val authenticationToken: String? = null,

    @Json (name = "loyalty_scheme_membership_id")
    val loyaltySchemeMembershipId: String? = null,

    @Json (name = "facebook_id")
    val facebookId: Int? = null,

    @Json (name = "default_credit_card_id")
    val defaultCreditCardId: Int? = null,

    @Json (name = "balance")
    val balance: Float? = null,

    @Json (name = "balance_currency")
    val balanceCurrency: String? = null,

    @Json (name = "email_preference")
    val emailPreference: Int? = null,

    @Json (name = "locale")
    val locale: String? = null,

    @Json (name = "push_preference")
    val pushPreference: Int? = null,

    @Json (name = "is_registered")
    val isRegistered: Boolean? = null,

    // nullable
    @Json (name = "business_user")
    val businessUser: String? = null,

    @Json (name = "segments")
    val segments: List<UserSegmentsInner>? = null,

    @Json (name = "balance_pennies")
    val balancePennies: UserBalancePennies? = null,

    @Json (name = "order_count")
    val orderCount: Int? = null,

    @Json (name = "billing_address_id")
    val billingAddressId: Int? = null,

    @Json (name = "postal_preference")
    val postalPreference: String? = null,

    @Json (name = "email_sha256")
    val emailSha256: String? = null,

    @Json (name = "ordered_sku_ids")
    val orderedSkuIds: List<Int>? = null,

    @Json (name = "content_preferences")
    val contentPreferences: UserContentPreferences? = null,

    @Json (name = "subscriptions_credit_cards_ids")
    val subscriptionsCreditCardsIds: List<Int>? = null,

    @Json (name = "free_bouquet_count")
    val freeBouquetCount: Int? = null,

    @Json (name = "has_legacy_subscription")
    val hasLegacySubscription: Boolean? = null,

    @Json (name = "subscription_order_ids")
    val subscriptionOrderIds: List<Int>? = null,

    @Json (name = "customer_profile")
    val customerProfile: UserCustomerProfile? = null
)
