/*
 * Builds a referral URL from a base URL in string resources. It appends the ID from
 * GetMentionMeIdUseCase as a path segment, then adds query parameters for email, first name,
 * optional surname, customer slug, locale and a situation code. The situation code joins an
 * integer brand ID from resources, a lower-case country code, a fixed channel code and the
 * campaign code, with no separators.
 */
package com.ralnoria.domain.usecase

import android.content.Context
import android.net.Uri

import com.ralnoria.R
import com.ralnoria.common.Utils
import com.ralnoria.ui.mentionme.Campaign

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale

import javax.inject.Inject

class GenerateMentionMeUrlUseCase @Inject constructor(
    @ApplicationContext val context: Context,
    val getMentionMeIdUseCase: GetMentionMeIdUseCase
) {

    private companion object {
        @Deprecated("Meant to be used temporarily until we get there requirement of separating languages")
        const val CHANNEL_CODE = "aa"
    }

    private object QueryParameter {
        const val Email = "email"
        const val FirstName = "firstname"
        const val Surname = "surname"
        const val CustomerId = "customer_id"
        const val LocaleId = "locale"
        const val Situation = "situation"
    }

    /**
     * Read once at construction, so the brand ID stays fixed for the life of this instance.
     */
    private val brandId = context.resources.getInteger(R.integer.mention_me_brand_id)

    operator fun invoke(
        campaign: Campaign,
        email: String? = "",
        firstName: String? = "",
        surname: String? = null,
        slug: String? = null,
        locale: Locale = Locale.getDefault()
    ): String {
        val urlBuilder = Uri.parse(context.getString(R.string.mention_me_referral_url))
            .buildUpon()

        urlBuilder.appendPath(getMentionMeIdUseCase())
        // Email and first name are always appended, even when empty, whereas surname and slug are
        // added only when non-empty.
        urlBuilder.appendQueryParameter(QueryParameter.Email, email)
        urlBuilder.appendQueryParameter(QueryParameter.FirstName, firstName)

        if (surname.isNullOrEmpty().not()) {
            urlBuilder.appendQueryParameter(QueryParameter.Surname, surname)
        }

        if (slug.isNullOrEmpty().not()) {
            urlBuilder.appendQueryParameter(QueryParameter.CustomerId, slug)  // customer slug
        }

        urlBuilder.appendQueryParameter(QueryParameter.LocaleId, Utils.getMentionMeLocale())
        urlBuilder.appendQueryParameter(QueryParameter.Situation, generateSituation(campaign, locale))

        return urlBuilder.build().toString()
    }

    // Lower-case country code of the locale; Ireland is mapped to the UK.
    private fun getCountryCode(locale: Locale): String {
        // Only the country is compared, so any locale with country IE maps to GB, whatever its
        // language.
        val countryLocale = if (locale.country == Locale("ie", "IE").country) Locale.UK else locale

        return countryLocale.country.lowercase()
    }

    // Situation is the result of joining mention me brand ID, country code, channel code and campaign code.
    private fun generateSituation(campaign: Campaign, locale: Locale): String? {
        // For example, brand 12, a locale of en_IE and campaign code x give "12gbaax".
        return "${brandId}${getCountryCode(locale)}$CHANNEL_CODE${campaign.code}"
    }
}
