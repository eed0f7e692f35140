/*
 * Builds a referral URL for the signed-in user, or for the guest name and email stored on the
 * basket when no user is signed in. It fills the environment's URL template with the mentionMeId
 * from mobile settings, then rebuilds the query string to add customer_id and locale. Every
 * missing value or failing call ends up as a failed Result rather than a thrown exception.
 */
package com.ralnoria.usecases.environment

import com.ralnoria.auth.model.DomainUser
import com.ralnoria.auth.usecase.GetUser
import com.ralnoria.basket.usecase.RetrieveBasket
import com.ralnoria.mobile_settings.usecase.GetMobileSettings
import com.ralnoria.repository.EnvironmentRepository
import com.eygraber.uri.Uri
import java.util.Locale
import javax.inject.Inject

class GetMentionMeReferredUrl @Inject constructor(
    private val environmentRepository: EnvironmentRepository,
    private val getUser: GetUser,
    private val retrieveBasket: RetrieveBasket,
    private val getMobileSettings: GetMobileSettings,
) {

    suspend operator fun invoke(locale: Locale = Locale.getDefault()): Result<String> {
        return runCatching {
            // Falls back to the guest details stored on the basket when no user is signed in
            val user = getUser().getOrNull() ?: retrieveBasket().let {
                // Both guest fields must be present. If either is null,
                // InsufficientInformationException is thrown, and runCatching turns it into a
                // failure.
                val guestUserEmail = it.basketConfigs.guestUserEmail
                    ?: throw InsufficientInformationException()
                val guestUserName = it.basketConfigs.guestUserName
                    ?: throw InsufficientInformationException()
                DomainUser(guestUserName, guestUserEmail)
            }
            // getOrThrow rethrows a settings failure, so that also becomes a failed Result. A null
            // id is handled the same way as missing guest data.
            val mentionMeId = getMobileSettings().getOrThrow().mentionMeId
                ?: throw InsufficientInformationException()
            // The template's placeholders are filled by position: the id first, then the email,
            // then the full name. String.format without a locale argument uses the default locale.
            val referredUrl = String.format(
                environmentRepository.getMentionMeReferredUrl(),
                mentionMeId,
                user.email,
                user.fullName
            )
            val uri = Uri.parse(referredUrl)
            // getQueryParameter returns only the first value for a name, so repeated names
            // collapse into one entry. The map keeps insertion order: template keys stay where
            // they were and new keys go last.
            val queryParameters: MutableMap<String, String?> =
                uri.getQueryParameterNames().associateWith { uri.getQueryParameter(it) }
                    .toMutableMap()

            // A null or empty slug leaves any customer_id from the template unchanged; otherwise
            // the slug replaces it.
            user.slug?.let {
                if (it.isNotEmpty()) {
                    queryParameters[QUERY_CUSTOMER_ID] = user.slug
                }
            }

            // Always set, so this replaces any locale value the template carried.
            queryParameters[QUERY_LOCALE] = getMentionMeLocale(locale)

            // The old query is cleared first, so each key appears exactly once in the rebuilt URL.
            uri.buildUpon().clearQuery().apply {
                queryParameters.forEach { (key, value) ->
                    appendQueryParameter(key, value)
                }
            }.build().toString()
        }
    }

    /**
     * Returns one of four codes. French gives fr_fr. German gives de_at when the country is AT in
     * any letter case, and de_de otherwise; for example, language de with country CH gives de_de.
     * Every other language gives en_gb.
     */
    private fun getMentionMeLocale(locale: Locale): String {
        val language = locale.language.lowercase(locale)
        return when {
            language == "fr" -> "fr_fr"
            language == "de" -> when {
                "at".equals(locale.country, ignoreCase = true) -> "de_at"
                else -> "de_de"
            }
            else -> "en_gb"
        }
    }

    companion object {
        private const val QUERY_CUSTOMER_ID = "customer_id"
        private const val QUERY_LOCALE = "locale"
    }

    class InsufficientInformationException : Exception()
}
