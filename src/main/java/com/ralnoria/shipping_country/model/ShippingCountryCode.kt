/*
 * Pairs each supported shipping country with a numeric code and a language tag; both lookups scan
 * every entry and return null when nothing matches exactly.
 */
package com.ralnoria.shipping_country.model

enum class ShippingCountryCode(val code: Int, val languageTag: String) {
    UK(1, "en-GB"),
    IRELAND(2, "en-IE"),
    GERMANY(6, "de-DE"),
    AUSTRIA(7, "de-AT"),
    DENMARK(8, "da-DK"),
    NETHERLANDS(41, "nl-NL"),
    BELGIUM(42, "nl-BE");

    companion object {
        /**
         * Codes are not contiguous (1, 2, 6, 7, 8, 41, 42), so lookup compares values rather than
         * indexing.
         */
        fun fromCode(code: Int) = values().firstOrNull {
            it.code == code
        }

        fun fromLanguageTag(languageTag: String) = values().firstOrNull {
            it.languageTag == languageTag
        }
    }
}
