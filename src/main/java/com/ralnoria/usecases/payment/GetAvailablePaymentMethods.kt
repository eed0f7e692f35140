/*
 * Builds the list of payment methods for the current shipping country. When the country lookup
 * succeeds, the repository supplies the supported methods for that country code and they are
 * reordered by that country's priority list. When the lookup fails, the fixed default list is
 * returned instead. The priorities only change the order, so the repository alone decides which
 * methods appear.
 */
package com.ralnoria.usecases.payment

import com.ralnoria.models.PaymentMethodType
import com.ralnoria.repository.PaymentRepository
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry

import javax.inject.Inject

class GetAvailablePaymentMethods @Inject constructor(
    private val paymentRepository: PaymentRepository,
    private val getCurrentShippingCountry: GetCurrentShippingCountry
) {

    operator fun invoke(): List<PaymentMethodType> {
        return getCurrentShippingCountry().fold(
            onSuccess = { shippingCountryCode ->
                paymentRepository.getSupportedPaymentMethods(shippingCountryCode.code)
                    .sortedByCountryPriorities(shippingCountryCode)
            }, onFailure = {
                DEFAULT_PAYMENT_METHODS
            }
        )
    }

    /**
     * Ranks each method by its index in the country's priority list, and unlisted methods rank
     * Int.MAX_VALUE so they sort last. For example, the Netherlands with repository result [CARD,
     * ANDROID_PAY, IDEAL] gives ranks 2, MAX and 0, so the result is [IDEAL, CARD, ANDROID_PAY].
     */
    private fun List<PaymentMethodType>.sortedByCountryPriorities(countryCode: ShippingCountryCode): List<PaymentMethodType> {
        // A country missing from the map gets an empty list, so every method ties and the stable
        // sort keeps the repository order.
        val priorityList = priorityPaymentMethods[countryCode] ?: emptyList()
        return sortedWith { paymentMethod1, paymentMethod2 ->
            val paymentMethod1Index = priorityList.indexOf(paymentMethod1).let {
                if (it == -1) {
                    Int.MAX_VALUE
                } else {
                    it
                }
            }
            val paymentMethod2Index = priorityList.indexOf(paymentMethod2).let {
                if (it == -1) {
                    Int.MAX_VALUE
                } else {
                    it
                }
            }
            // Int.compareTo is used rather than subtraction, so the Int.MAX_VALUE rank cannot
            // overflow.
            paymentMethod1Index.compareTo(paymentMethod2Index)
        }
    }

    companion object {

        /**
         * Returned only when the current shipping country cannot be determined.
         */
        val DEFAULT_PAYMENT_METHODS = listOf(PaymentMethodType.CARD, PaymentMethodType.BRAINTREE)

        /**
         * A method listed here but not returned by the repository is never added to the result.
         */
        private val priorityPaymentMethods = mapOf(
            ShippingCountryCode.UK to listOf(
                PaymentMethodType.ANDROID_PAY,
                PaymentMethodType.CARD,
                PaymentMethodType.BRAINTREE
            ),
            ShippingCountryCode.IRELAND to listOf(
                PaymentMethodType.ANDROID_PAY,
                PaymentMethodType.CARD,
                PaymentMethodType.BRAINTREE
            ),
            ShippingCountryCode.GERMANY to listOf(
                PaymentMethodType.BRAINTREE,
                PaymentMethodType.CARD,
                PaymentMethodType.ANDROID_PAY
            ),
            ShippingCountryCode.AUSTRIA to listOf(
                PaymentMethodType.BRAINTREE,
                PaymentMethodType.CARD,
                PaymentMethodType.ANDROID_PAY
            ),
            ShippingCountryCode.NETHERLANDS to listOf(
                PaymentMethodType.IDEAL,
                PaymentMethodType.BRAINTREE,
                PaymentMethodType.CARD
            ),
            ShippingCountryCode.BELGIUM to listOf(
                PaymentMethodType.BANCONTACT,
                PaymentMethodType.BRAINTREE,
                PaymentMethodType.CARD
            ),
            ShippingCountryCode.DENMARK to listOf(
                PaymentMethodType.CARD,
                PaymentMethodType.BRAINTREE,
                PaymentMethodType.ANDROID_PAY
            )
        )
    }
}
