/*
 * Describes one claimed reward on a membership: its id, a balance stored as an Int of pennies,
 * code, currency, source type and id, and name. Issue and expiry dates stay as raw strings, and
 * every field defaults to null when missing from the JSON.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipClaimedRewardsInner(

    @Json(name = "id")
    val id: kotlin.Int? = null,

    @Json(name = "available_balance_pennies")
    val availableBalancePennies: kotlin.Int? = null,

    @Json(name = "code")
    val code: kotlin.String? = null,

    @Json(name = "currency")
    val currency: kotlin.String? = null,

    @Json(name = "expires_on")
    val expiresOn: kotlin.String? = null,

    @Json(name = "source_type")
    val sourceType: kotlin.String? = null,

    @Json(name = "source_id")
    val sourceId: kotlin.Int? = null,

    @Json(name = "issue_date")
    val issueDate: kotlin.String? = null,

    @Json(name = "name")
    val name: kotlin.String? = null
)
