package com.ralnoria.data.repository.auth.mapper

import com.ralnoria.auth.model.DomainUser
import com.ralnoria.common.User
import com.ralnoria.content.model.ContentVisibility
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.model.ContentPreferences

import javax.inject.Inject

class UserMapper @Inject constructor() : ApiMapper<User, DomainUser> {
    /**
     * Content flags missing from the API user become false, so content is visible only when its
     * preference is explicitly true. Loyalty membership is taken from whether a membership id is
     * present, not from a preference flag.
     */
    override fun mapFromApi(input: User): DomainUser {
        return DomainUser(
            name = input.fullName,
            email = input.email,
            token = input.token,
            slug = input.slug,
            defaultPaymentMethodId = input.defaultPaymentMethodId,
            contentVisibility = ContentVisibility(
                mothersDay = input.getContentPref(ContentPreferences.MOTHERSDAY) ?: false,
                fathersDay = input.getContentPref(ContentPreferences.FATHERSDAY) ?: false,
                grandparentsDay = input.getContentPref(ContentPreferences.GRANDPARENTSDAY) ?: false,
                grandmothersDay = input.getContentPref(ContentPreferences.GRANDMOTHERSDAY) ?: false,
                valentinesDay = input.getContentPref(ContentPreferences.VALENTINESDAY) ?: false,
                discountPromotions = input.getContentPref(ContentPreferences.DISCOUNTPROMOTIONS) ?: false,
                holidaySeason = input.getContentPref(ContentPreferences.HOLIDAYSEASON) ?: false,
                survey = input.getContentPref(ContentPreferences.SURVEY) ?: false,
                loyaltyMember = input.loyaltyMembershipId != null,
            )
        )
    }
}
