/*
 * Immutable settings data for a domain: a tree of filters, a set of optional external links and
 * mobile options, with equality and copying supplied by the data classes.
 */
package com.ralnoria.settings.model

import java.time.LocalDate

data class DomainSettings(
    val filters: List<Filter>,
    val externalLinks: Links,
    val mobileSettings: MobileSettings
) {
    /**
     * A filter nests further filters through subFilters, forming a tree; parentId is a plain
     * string that nothing here checks against the enclosing filter.
     */
    data class Filter(
        val id: String,
        val parentId: String,
        val weight: Int?,
        val type: String,
        val tags: List<String>,
        val name: String,
        val jumpToFirstPositionOnTap: Boolean,
        val deliveryDate: LocalDate?,
        val subFilters: List<Filter>
    )

    /**
     * Every field is nullable, so any link may be absent; weight is an Int among otherwise string
     * values.
     */
    data class Links(
        val blog: String?,
        val cancelActiveSubscriptionUrl: String?,
        val cancelOrderUrl: String?,
        val email: String?,
        val helpCentre: String?,
        val phone: String?,
        val policy1: String?,
        val policy2: String?,
        val policy3: String?,
        val privacy: String?,
        val returns: String?,
        val reviews: String?,
        val rewardsAbout: String?,
        val share: String?,
        val subsAppToWebUrl: String?,
        val subscriptionDetailsUrl: String?,
        val subscriptionManagement: String?,
        val subscriptionSelectNextBouquet: String?,
        val terms: String?,
        val weight: Int?
    )

    /**
     * showChat is a nullable Boolean, so null stays distinct from false.
     */
    data class MobileSettings(
        val mentionMeId: String?,
        val showChat: Boolean?,
        val welcomeDiscount: String?,
        val occasionsDiscount: String?,
        val ixvoTecWidgetId: String?
    )
}
