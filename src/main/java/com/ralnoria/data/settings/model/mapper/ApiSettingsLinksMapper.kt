package com.ralnoria.data.settings.model.mapper

import com.ralnoria.appshared.models.ContentsAttributesContentInnerLinksInner
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.settings.model.DomainSettings
import javax.inject.Inject

class ApiSettingsLinksMapper @Inject constructor() :
    ApiMapper<ContentsAttributesContentInnerLinksInner, DomainSettings.Links> {
    /**
     * A null input, such as when no links entry exists for the country, still gives a Links object
     * with every field null. Some domain names differ from the API fields: cancelBouquet comes
     * from cancelOrderUrl, and rewards from rewardsAbout.
     */
    override fun mapFromApi(input: ContentsAttributesContentInnerLinksInner?): DomainSettings.Links =
        DomainSettings.Links(
            blog = input?.blog,
            cancelSubscription = input?.cancelActiveSubscriptionUrl,
            cancelBouquet = input?.cancelOrderUrl,
            email = input?.email,
            helpCentre = input?.helpCentre,
            phone = input?.phone,
            policy1 = input?.policy1,
            policy2 = input?.policy2,
            policy3 = input?.policy3,
            privacy = input?.privacy,
            returns = input?.returns,
            reviews = input?.reviews,
            rewards = input?.rewardsAbout,
            share = input?.share,
            subsAppToWebUrl = input?.subsAppToWebUrl,
            subDetailsPage = input?.subscriptionDetailsUrl,
            subManagement = input?.subscriptionManagement,
            subSelectNextBouquet = input?.subscriptionSelectNextBouquet,
            terms = input?.terms,
            weight = input?.weight,
        )
}
