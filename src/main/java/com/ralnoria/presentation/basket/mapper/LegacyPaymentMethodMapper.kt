/*
 * Converts between the domain payment-method types and the legacy Card model in both directions,
 * with one branch per kind of payment method. mapFromDomain picks a Card factory by the runtime
 * subtype, and mapToDomain picks a domain type by the Card's cardType. The card brand leaves as
 * its enum name and is parsed back by mapLegacyBrand.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.model.Card
import com.ralnoria.payment_method.model.CardBrand
import com.ralnoria.payment_method.model.DomainBancontact
import com.ralnoria.payment_method.model.DomainCard
import com.ralnoria.payment_method.model.DomainGooglePay
import com.ralnoria.payment_method.model.DomainIDeal
import com.ralnoria.payment_method.model.DomainPayPal
import com.ralnoria.payment_method.model.DomainPaymentMethod
import com.ralnoria.presentation.ViewMapper
import javax.inject.Inject

class LegacyPaymentMethodMapper @Inject constructor() :
    ViewMapper<DomainPaymentMethod, Card> {

    /**
     * The when covers the domain subtypes as an expression. isTemporary counts as set only when it
     * equals true, so a null value would give false.
     */
    override fun mapFromDomain(input: DomainPaymentMethod) =
        when (input) {
            is DomainCard -> Card.createCard(
                input.id,
                input.token,
                input.last4,
                input.brand.name,
                input.lastUpdated,
                input.isTemporary == true
            )
            is DomainPayPal -> Card.createPaypal(
                input.id,
                input.token,
                input.email,
                input.lastUpdated,
                input.isTemporary == true
            )
            is DomainBancontact -> Card.createBancontact()
            is DomainIDeal -> Card.createIDeal(input.iDealBank)
            is DomainGooglePay -> Card.createGooglePay(
                input.paymentMethodId
            )
        }

    override fun mapToDomain(input: Card) =
        when (input.cardType) {
            // The stored brand string is matched back to a CardBrand, and a null or unrecognised
            // name yields UNKNOWN rather than failing.
            Card.CardType.CARD -> DomainCard(
                input.id,
                input.token,
                input.displayName,
                input.last4,
                mapLegacyBrand(input.getmBrand()),
                input.lastUpdated,
                input.isTemporary
            )
            Card.CardType.PAYPAL -> DomainPayPal(
                input.id,
                input.token,
                input.displayName,
                input.last4,
                input.lastUpdated,
                input.isTemporary
            )
            // DomainBancontact is a single object, so no Card fields are carried over.
            Card.CardType.BANCONTACT -> DomainBancontact
            Card.CardType.IDEAL -> DomainIDeal(input.getiDealBank())
            // The Google Pay id is read back from the Card's token.
            Card.CardType.GOOGLE_PAY -> DomainGooglePay(input.token)
        }

    // Case-insensitive match on the enum name, UNKNOWN when nothing matches
    private fun mapLegacyBrand(legacyBrand: String?) = CardBrand.values().find {
        it.name.equals(legacyBrand, true)
    } ?: CardBrand.UNKNOWN

}
