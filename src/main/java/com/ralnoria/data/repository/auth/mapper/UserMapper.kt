/*
 * Converts the network User into the DomainUser model. It copies the name, email, token, slug and
 * payment method id directly, and builds a ContentVisibility from the user's per-category content
 * preferences.
 */
package com.ralnoria.data.repository.auth.mapper

import com.ralnoria.auth.model.DomainUser
import com.ralnoria.common.User
import com.ralnoria.content.model.ContentVisibility
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.model.ContentPreferences

import javax.inject.Inject

/**
 * Has no state and an empty injectable constructor, so any instance gives the same result.
 */
class UserMapper @Inject constructor() : ApiMapper<User, DomainUser> {
    override fun mapFromApi(input: User): DomainUser {
        return DomainUser(
            fullName = input.fullName,
            email = input.email,
            token = input.token,
            slug = input.slug,
            defaultPaymentMethodId = input.defaultPaymentMethodId,
            contentVisibility = ContentVisibility(
                showMothersDayContent = input.getContentPref(ContentPreferences.MOTHERSDAY) ?: false,
                showFathersDayContent = input.getContentPref(ContentPreferences.FATHERSDAY) ?: false,
                showGrandparentsDayContent = input.getContentPref(ContentPreferences.GRANDPARENTSDAY) ?: false,
                showGrandmothersDayContent = input.getContentPref(ContentPreferences.GRANDMOTHERSDAY) ?: false,
                showValentinesDayContent = input.getContentPref(ContentPreferences.VALENTINESDAY) ?: false,
                showDiscountPromotionsContent = input.getContentPref(ContentPreferences.DISCOUNTPROMOTIONS) ?: false,
                showHolidaySeasonContent = input.getContentPref(ContentPreferences.HOLIDAYSEASON) ?: false,
                showSurveyContent = input.getContentPref(ContentPreferences.SURVEY) ?: false,
                showLoyaltyRewardsContent = input.loyaltyMembershipId != null,
            )
        )
    }
}
