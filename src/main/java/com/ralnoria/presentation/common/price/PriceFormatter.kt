/*
 * Turns prices into locale-aware currency strings. Every public overload ends in the Double
 * format, with Int prices converted first, optionally from pennies. The locale comes from an
 * explicit shipping-country id, else the current shipping country, else the app locale. The
 * currency comes from the given code or from that locale. Multi-character symbols are then
 * shortened by getSymbolString.
 */
package com.ralnoria.presentation.common.price

import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import com.ralnoria.utils.LocaleProvider
import com.ralnoria.utils.toPriceFromPennies
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class PriceFormatter @Inject constructor(
    private val localeProvider: LocaleProvider,
    private val getCurrentShippingCountry: GetCurrentShippingCountry,
) {

    /**
     * Java callers get shortened signatures for the defaulted parameters of this overload only.
     */
    @JvmOverloads
    fun formatPrice(
        price: Double,
        currency: String? = null,
        emptyIfZero: Boolean = true,
        shippingCountryId: Int? = null,
    ) = format(price, currency, emptyIfZero, shippingCountryId)

    fun formatPrice(
        price: Int,
        currency: String? = null,
        emptyIfZero: Boolean = true,
        shippingCountryId: Int? = null,
    ) = format(price, currency, fromPennies = false, emptyIfZero, shippingCountryId)

    fun formatPriceFromPennies(
        price: Int,
        currency: String? = null,
        emptyIfZero: Boolean = true,
        shippingCountryId: Int? = null,
    ) = format(price, currency, fromPennies = true, emptyIfZero, shippingCountryId)

    /**
     * With fromPennies the value goes through toPriceFromPennies; otherwise it is taken as whole
     * units, so 1250 becomes 1250.0.
     */
    private fun format(
        price: Int,
        currency: String? = null,
        fromPennies: Boolean = false,
        emptyIfZero: Boolean = true,
        shippingCountryId: Int? = null,
    ) = format(
        if (fromPennies) price.toPriceFromPennies() else price.toDouble(),
        currency,
        emptyIfZero,
        shippingCountryId,
    )

    private fun format(
        price: Double,
        currency: String? = null,
        emptyIfZero: Boolean = true,
        shippingCountryId: Int? = null,
    ): String {
        // A zero price gives an empty string unless emptyIfZero is false.
        if (emptyIfZero && price == 0.0) return ""

        // An id that fromCode does not map, or one with no language tag, falls through to the
        // current shipping country.
        val shippingCountryLanguageTag = shippingCountryId
            ?.let { ShippingCountryCode.fromCode(it) }
            ?.languageTag
            ?: getCurrentShippingCountry().getOrNull()?.languageTag
        val locale = shippingCountryLanguageTag?.let { Locale.forLanguageTag(it) } ?: localeProvider.getAppLocale()
        // An explicit code overrides the locale's currency; Currency.getInstance throws for a code
        // or locale country it does not know.
        val currencyInstance = currency?.let { Currency.getInstance(currency) } ?: Currency.getInstance(locale)

        val format = NumberFormat.getCurrencyInstance(locale)
        format.currency = currencyInstance

        // Whole amounts drop their decimals, so 12.0 prints as 12, while 12.5 keeps the currency's
        // two digits and prints as 12.50.
        format.maximumFractionDigits = if (price % 1 == 0.0) 0 else 2
        var formattedPrice = format.format(price)

        // One-character symbols such as "€" stay as they are; longer ones are replaced at every
        // occurrence.
        if (currencyInstance.symbol.length > 1) {
            formattedPrice = formattedPrice.replace(
                currencyInstance.symbol,
                getSymbolString(currencyInstance),
            )
        }

        return formattedPrice
    }

    /**
     *  Shortens a multi-character currency symbol to its first character,
     *  using "kr." for Danish kroner.
     */
    private fun getSymbolString(currency: Currency): String {
        // DKK is special-cased by its code: its symbol is "DKK" or, on a Danish device, "kr.", and
        // taking the first character would leave just "D" or "k".
        val symbol = if (currency.currencyCode == "DKK") {
            "kr."
        } else if (currency.symbol.length > 1) {
            // Keeps only the first character, so "US$" becomes "U".
            currency.symbol.first().toString()
        } else {
            currency.symbol
        }

        return symbol
    }
}
