/*
 * Builds the request bodies for creating and for finalizing a payment intent. Both overloads pass
 * their arguments through and reduce the chosen domain payment method to one of three method
 * strings, or to null when no method is given.
 */
package com.ralnoria.data.cards.mapper

import com.ralnoria.data.datasources.monolith.purchasing.model.request.PaymentRequest
import com.ralnoria.monolith.models.CreateStripePaymentIntentRequest
import com.ralnoria.monolith.models.FinalizeStripePaymentIntentRequest
import com.ralnoria.payment_method.model.DomainBancontact
import com.ralnoria.payment_method.model.DomainCard
import com.ralnoria.payment_method.model.DomainGooglePay
import com.ralnoria.payment_method.model.DomainIDeal
import com.ralnoria.payment_method.model.DomainPayPal
import com.ralnoria.payment_method.model.DomainPaymentMethod
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StripePaymentIntentRequestMapper @Inject constructor() {
    /**
     * Builds the create request. saveCard is sent as storeCard.
     */
    fun mapToApiRequest(
        purchaseId: Int,
        saveCard: Boolean,
        paymentMethod: DomainPaymentMethod?
    ): CreateStripePaymentIntentRequest = CreateStripePaymentIntentRequest(
        purchaseId = purchaseId,
        storeCard = saveCard,
        paymentMethod = paymentMethod.toApiString()
    )

    /**
     * Builds the finalize request. amount is sent unchanged, in whatever unit the
     * caller passes.
     */
    fun mapToApiRequest(
        purchaseId: Int,
        saveCard: Boolean,
        amount: Int,
        paymentMethod: DomainPaymentMethod?
    ): FinalizeStripePaymentIntentRequest = FinalizeStripePaymentIntentRequest(
        purchaseId = purchaseId,
        amount = amount,
        storeCard = saveCard,
        paymentMethod = paymentMethod.toApiString()
    )

    /**
     * Google Pay, card and PayPal methods are all sent as CARD. The when has no else branch, so
     * adding a new payment method subtype breaks compilation here until that subtype gets a
     * branch.
     */
    private fun DomainPaymentMethod?.toApiString(): String? = when (this) {
        is DomainIDeal -> PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod.IDEAL.toString()
        // Bancontact is matched by equality, not by a type check.
        DomainBancontact -> PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod.BANCONTACT.toString()
        is DomainGooglePay,
        is DomainCard,
        is DomainPayPal -> PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod.CARD.toString()
        // A null method produces a null payment method field in the request.
        null -> null
    }
}
