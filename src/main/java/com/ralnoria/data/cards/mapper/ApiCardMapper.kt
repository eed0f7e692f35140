/*
 * Converts a backend card record into a domain payment method. A record whose brand is PayPal
 * becomes a PayPal method, and every other record becomes a card whose brand string is mapped to a
 * card brand enum. Brand checks ignore case, and the update timestamp is parsed only when it is
 * present.
 */
package com.ralnoria.data.cards.mapper

import com.ralnoria.appshared.models.Card
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.payment_method.model.CardBrand
import com.ralnoria.payment_method.model.DomainCard
import com.ralnoria.payment_method.model.DomainPayPal
import com.ralnoria.payment_method.model.DomainPaymentMethod
import com.ralnoria.utils.DateFormatter
import javax.inject.Inject

class ApiCardMapper @Inject constructor(
    private val dateFormatter: DateFormatter,
) : ApiMapper<Card, DomainPaymentMethod> {

    override fun mapFromApi(input: Card): DomainPaymentMethod {
        return when {
            // PayPal is tested before any card brand, and such records carry the account email in
            // the last4 field.
            matches(input.brand, BackendBrand.PAY_PAL) -> {
                DomainPayPal(
                    id = input.id,
                    token = input.token,
                    email = input.last4,
                    lastUpdated = input.updatedAt?.let { dateFormatter.getDateFromISO8601DateTime(it) },
                    name = input.name,
                    isTemporary = input.temporary,
                )
            }

            else -> {
                // A null or unrecognised brand still produces a card, with brand UNKNOWN.
                DomainCard(
                    id = input.id,
                    token = input.token,
                    brand = mapBrand(input.brand),
                    last4 = input.last4,
                    isTemporary = input.temporary,
                    lastUpdated = input.updatedAt?.let { dateFormatter.getDateFromISO8601DateTime(it) },
                    name = input.name
                )
            }
        }
    }

    /**
     * Returns the first brand that matches. For example, "mastercard" gives MASTER_CARD, while
     * "Master Card" matches nothing and gives UNKNOWN.
     */
    private fun mapBrand(brand: String?): CardBrand = when {
        matches(brand, BackendBrand.AMERICAN_EXPRESS) -> CardBrand.AMERICAN__EXPRESS
        matches(brand, BackendBrand.DINERS_CLUB) -> CardBrand.DINERS_CLUB
        matches(brand, BackendBrand.DISCOVER) -> CardBrand.DISCOVER
        matches(brand, BackendBrand.EFTPOS_AUSTRALIA) -> CardBrand.EFTPOS_AUSTRALIA
        matches(brand, BackendBrand.GIROCARD) -> CardBrand.GIROCARD
        matches(brand, BackendBrand.JCB) -> CardBrand.JCB
        matches(brand, BackendBrand.MASTER_CARD) -> CardBrand.MASTER_CARD
        matches(brand, BackendBrand.UNION_PAY) -> CardBrand.UNION_PAY
        matches(brand, BackendBrand.VISA) -> CardBrand.VISA
        else -> CardBrand.UNKNOWN
    }

    /**
     * Because equals is called on the constant, a null brand compares false instead of throwing.
     */
    private fun matches(brand: String?, expected: String) =
        expected.equals(brand, ignoreCase = true)

    /**
     * These spellings are compared case-insensitively, so changing their spacing or wording
     * changes which brand a record maps to.
     */
    private object BackendBrand {
        const val AMERICAN_EXPRESS = "American Express"
        const val DINERS_CLUB = "Diners Club"
        const val DISCOVER = "Discover"
        const val EFTPOS_AUSTRALIA = "Eftpos Australia"
        const val GIROCARD = "Girocard"
        const val JCB = "JCB"
        const val MASTER_CARD = "MasterCard"
        const val UNION_PAY = "UnionPay"
        const val VISA = "Visa"
        const val PAY_PAL = "PayPal"
    }
}
