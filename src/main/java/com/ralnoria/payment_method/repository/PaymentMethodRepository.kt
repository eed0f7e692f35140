/*
 * Declares the data operations for payment methods: reading saved methods, adding cards and PayPal
 * from tokens, deleting cards, a Braintree token, and Stripe intents and account ids. Most calls
 * take the shipping country. The Stripe payment-intent calls key on a purchase id instead, and
 * finalizing also needs the amount.
 */
package com.ralnoria.payment_method.repository

import com.ralnoria.payment_method.model.DomainCard
import com.ralnoria.payment_method.model.DomainPayPal
import com.ralnoria.payment_method.model.DomainPaymentMethod
import com.ralnoria.payment_method.model.StripePaymentIntent
import com.ralnoria.shipping_country.model.ShippingCountryCode
import java.io.IOException

interface PaymentMethodRepository {
    suspend fun getSavedPaymentMethods(): List<DomainPaymentMethod>
    suspend fun addCard(token: String, isTemporary: Boolean, shippingCountry: ShippingCountryCode): DomainCard
    suspend fun deleteCard(cardId: Int, shippingCountry: ShippingCountryCode)
    suspend fun addPayPal(token: String, isTemporary: Boolean, shippingCountry: ShippingCountryCode): DomainPayPal
    suspend fun getBraintreeToken(shippingCountry: ShippingCountryCode): String?
    suspend fun createStripePaymentIntent(purchaseId: Int, storeCard: Boolean = false, paymentMethod: DomainPaymentMethod? = null): StripePaymentIntent
    suspend fun createStripeSetupIntent(shippingCountry: ShippingCountryCode): String
    @Throws(IOException::class)
    suspend fun finalizeStripePaymentIntent(paymentIntentId: Int, purchaseId: Int, storeCard: Boolean = false, amount: Int, paymentMethod: DomainPaymentMethod? = null)
    suspend fun fetchStripeAccountId(shippingCountry: ShippingCountryCode): String?
    fun getCurrentStripeAccountId(): String?
}
