/*
 * Builds the payment request bodies for the purchasing API: one for paying a purchase and one for
 * validating a chosen payment method. Both put the method's id, as an Int, into the card
 * attributes only when the method is a StorablePaymentMethod. Both also translate the concrete
 * method type into a request payment method, and Google Pay is sent as CARD in both. They differ
 * in how a plain card is labelled and in whether the purchase id, the save-card choice and the
 * terms flags are included.
 */
package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.data.datasources.monolith.purchasing.model.request.PaymentRequest
import com.ralnoria.payment_method.model.DomainBancontact
import com.ralnoria.payment_method.model.DomainCard
import com.ralnoria.payment_method.model.DomainGooglePay
import com.ralnoria.payment_method.model.DomainIDeal
import com.ralnoria.payment_method.model.DomainPaymentMethod
import com.ralnoria.payment_method.model.StorablePaymentMethod
import javax.inject.Inject

internal class PaymentRequestMapper @Inject constructor() {

    /**
     * Terms are always sent as not accepted and not displayed, and the type is fixed to purchases.
     * A stored card with id 42 gives id 42 and method CARD, and any method type not listed gives a
     * null method.
     */
    fun mapToApiForPay(
        purchaseId: Int?,
        saveCard: Boolean?,
        paymentMethod: DomainPaymentMethod
    ): PaymentRequest =
        PaymentRequest(
            PaymentRequest.Data(
                PaymentRequest.Data.Attributes(
                    PaymentRequest.Data.Attributes.CreditCardAttributes(
                        (paymentMethod as? StorablePaymentMethod)?.id?.toInt(),
                        saveCard,
                        when (paymentMethod) {
                            is DomainCard -> PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod.CARD
                            is DomainGooglePay -> PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod.CARD
                            is DomainBancontact -> PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod.BANCONTACT
                            is DomainIDeal -> PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod.IDEAL
                            else -> null
                        }
                    ),
                    termsAccepted = false,
                    termsDisplayed = false
                ),
                purchaseId = purchaseId,
                type = PaymentRequest.Data.RequestType.PURCHASES
            )
        )

    /**
     * A null method gives attributes with no card details. Here a DomainCard is sent with a null
     * method, so only its stored id identifies it.
     */
    fun mapToApiForValidation(paymentMethod: DomainPaymentMethod?): PaymentRequest =
        PaymentRequest(
            PaymentRequest.Data(
                PaymentRequest.Data.Attributes(
                    paymentMethod?.let {
                        // No save-card value is passed, so that field takes the constructor's
                        // default.
                        PaymentRequest.Data.Attributes.CreditCardAttributes(
                            (it as? StorablePaymentMethod)?.id?.toInt(),
                            paymentMethod = when (it) {
                                is DomainCard -> null
                                is DomainGooglePay -> PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod.CARD
                                is DomainBancontact -> PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod.BANCONTACT
                                is DomainIDeal -> PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod.IDEAL
                                else -> null
                            }
                        )
                    }
                )
            )
        )
}
