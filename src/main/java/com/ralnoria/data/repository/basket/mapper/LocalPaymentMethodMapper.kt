/*
 * Converts basket payment methods between the cached LocalPaymentMethod and the
 * DomainPaymentMethod types, in both directions. Reading picks the domain type from the stored
 * type tag, and writing picks the tag from the domain subtype. The two when blocks must stay in
 * step for a value to survive a round trip. iDEAL banks go through the injected
 * LocalIDealBankMapper both ways.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.data.datasources.basket.model.LocalPaymentMethod
import com.ralnoria.data.datasources.basket.model.LocalPaymentMethodType
import com.ralnoria.data.io.cache.model.MappingException
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.data.io.cache.util.toDate
import com.ralnoria.payment_method.model.CardBrand
import com.ralnoria.payment_method.model.DomainBancontact
import com.ralnoria.payment_method.model.DomainCard
import com.ralnoria.payment_method.model.DomainGooglePay
import com.ralnoria.payment_method.model.DomainIDeal
import com.ralnoria.payment_method.model.DomainPayPal
import com.ralnoria.payment_method.model.DomainPaymentMethod

import javax.inject.Inject

class LocalPaymentMethodMapper @Inject constructor(
    private val localIDealBankMapper: LocalIDealBankMapper
) : CacheMapper<LocalPaymentMethod, DomainPaymentMethod> {

    override fun mapFromCache(input: LocalPaymentMethod): DomainPaymentMethod {
        // The when has no else branch, so it must list every LocalPaymentMethodType, and a new
        // enum constant will not compile until a branch is added here.
        return when (input.type) {
            // The brand is written as the CardBrand constant name by mapToCache and read back
            // through CardBrand.safeValueOf.
            LocalPaymentMethodType.CARD -> DomainCard(
                input.id,
                input.token,
                input.name,
                input.last4,
                CardBrand.safeValueOf(input.brand),
                input.lastUpdated.toDate(),
                input.isTemporary
            )
            // The stored last4 column goes into the fourth argument, and for PayPal that column
            // holds what mapToCache took from email.
            LocalPaymentMethodType.PAYPAL -> DomainPayPal(
                input.id,
                input.token,
                input.name,
                input.last4,
                input.lastUpdated.toDate(),
                input.isTemporary
            )
            // Bancontact carries no data, so the DomainBancontact value is returned and every
            // other stored column is ignored.
            LocalPaymentMethodType.BANCONTACT -> DomainBancontact
            // A row tagged IDEAL whose iDealBank is null cannot be mapped, so it throws
            // MappingException rather than yield a domain value with no bank.
            LocalPaymentMethodType.IDEAL -> DomainIDeal(
                input.iDealBank?.let { localIDealBankMapper.mapFromCache(it) } ?: throw MappingException(
                    "Provided payment method of type IDeal without IDealBank field"
                )
            )
            // The cached token column holds the Google Pay paymentMethodId, matching what
            // mapToCache writes.
            LocalPaymentMethodType.GOOGLE_PAY -> DomainGooglePay(input.token)
        }
    }

    /**
     * Ids are narrowed with toInt(). Bancontact, iDEAL and Google Pay set only `type`, plus the
     * bank for iDEAL and the token for Google Pay, and leave every other column at the
     * LocalPaymentMethod defaults.
     */
    override fun mapToCache(input: DomainPaymentMethod): LocalPaymentMethod = when (input) {
        is DomainCard -> LocalPaymentMethod(
            id = input.id?.toInt(),
            token = input.token,
            last4 = input.last4,
            brand = input.brand.name,
            name = input.name,
            lastUpdated = input.lastUpdated?.time,
            isTemporary = input.isTemporary,
            type = LocalPaymentMethodType.CARD
        )

        // The PayPal account e-mail is kept in the last4 field
        is DomainPayPal -> LocalPaymentMethod(
            id = input.id?.toInt(),
            token = input.token,
            last4 = input.email,
            name = input.name,
            lastUpdated = input.lastUpdated?.time,
            isTemporary = input.isTemporary,
            type = LocalPaymentMethodType.PAYPAL
        )

        is DomainBancontact -> LocalPaymentMethod(
            type = LocalPaymentMethodType.BANCONTACT
        )

        is DomainIDeal -> LocalPaymentMethod(
            iDealBank = localIDealBankMapper.mapToCache(input.iDealBank),
            type = LocalPaymentMethodType.IDEAL
        )

        is DomainGooglePay -> LocalPaymentMethod(
            token = input.paymentMethodId,
            type = LocalPaymentMethodType.GOOGLE_PAY
        )
    }
}
