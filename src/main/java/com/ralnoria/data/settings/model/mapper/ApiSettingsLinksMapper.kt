/*
 * Copies each field of an API links entry into the domain Links model under the same name, with no
 * defaults, conversion or validation applied.
 */
package com.ralnoria.data.settings.model.mapper

import com.ralnoria.appshared.models.ContentsAttributesContentInnerLinksInner
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.settings.model.DomainSettings
import javax.inject.Inject

/**
 * The API input type is nullable, so ApiSettingsMapper can pass the result of firstOrNull on the
 * country's links list directly, without checking it first. The constructor takes no dependencies
 * and the class holds no state, so one instance can serve every call.
 */
class ApiSettingsLinksMapper @Inject constructor() :
    ApiMapper<ContentsAttributesContentInnerLinksInner?, DomainSettings.Links> {
    /**
     * A null input, such as when no links entry exists for the country, still gives a Links object
     * with every field null.
     */
    override fun mapFromApi(input: ContentsAttributesContentInnerLinksInner?): DomainSettings.Links =
        DomainSettings.Links(
            blog = input?.blog,
            cancelActiveSubscriptionUrl = input?.cancelActiveSubscriptionUrl,
            cancelOrderUrl = input?.cancelOrderUrl,
            email = input?.email,
            helpCentre = input?.helpCentre,
            phone = input?.phone,
            policy1 = input?.policy1,
            policy2 = input?.policy2,
            policy3 = input?.policy3,
            privacy = input?.privacy,
            returns = input?.returns,
            reviews = input?.reviews,
            rewardsAbout = input?.rewardsAbout,
            share = input?.share,
            subsAppToWebUrl = input?.subsAppToWebUrl,
            subscriptionDetailsUrl = input?.subscriptionDetailsUrl,
            subscriptionManagement = input?.subscriptionManagement,
            subscriptionSelectNextBouquet = input?.subscriptionSelectNextBouquet,
            terms = input?.terms,
            weight = input?.weight,
        )
}
