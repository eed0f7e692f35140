/*
 * Routes payment-method operations to generated API clients: the cards API for listing, adding and
 * deleting cards and PayPal, the config API for Stripe account and Braintree token lookups, and
 * the monolith APIs for Stripe setup and payment intents. Each response goes through
 * networkErrorHandler before a mapper turns it into a domain model. The only mutable state is
 * stripeAccountId, which fetchStripeAccountId writes and getCurrentStripeAccountId reads, so the
 * fetch must run first for the getter to return a value.
 */
package com.ralnoria.data.cards

import com.ralnoria.appshared.apis.CardsAppSharedApi
import com.ralnoria.appshared.apis.ConfigAppSharedApi
import com.ralnoria.appshared.models.ApiV1CardsPostRequest
import com.ralnoria.data.cards.mapper.ApiCardMapper
import com.ralnoria.data.cards.mapper.StripePaymentIntentMapper
import com.ralnoria.data.cards.mapper.StripePaymentIntentRequestMapper
import com.ralnoria.data.io.network.error.NetworkErrorHandler
import com.ralnoria.monolith.apis.StripePaymentIntentsMonolithApi
import com.ralnoria.monolith.apis.StripeSetupIntentsMonolithApi
import com.ralnoria.monolith.models.CreateSetupIntentRequest
import com.ralnoria.payment_method.model.DomainCard
import com.ralnoria.payment_method.model.DomainPayPal
import com.ralnoria.payment_method.model.DomainPaymentMethod
import com.ralnoria.payment_method.model.StripePaymentIntent
import com.ralnoria.payment_method.repository.PaymentMethodRepository
import com.ralnoria.shipping_country.model.ShippingCountryCode

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scoping means every consumer injected from the same component shares one
 * stripeAccountId.
 */
@Singleton
class PaymentMethodRepositoryImpl @Inject constructor(
    private val cardsAppSharedApi: CardsAppSharedApi,
    private val configAppSharedApi: ConfigAppSharedApi,
    private val stripeSetupIntentsMonolithApi: StripeSetupIntentsMonolithApi,
    private val stripePaymentIntentsMonolithApi: StripePaymentIntentsMonolithApi,
    private val apiCardMapper: ApiCardMapper,
    private val networkErrorHandler: NetworkErrorHandler,
    private val stripePaymentIntentMapper: StripePaymentIntentMapper,
    private val stripePaymentIntentRequestMapper: StripePaymentIntentRequestMapper
) : PaymentMethodRepository {

    // Track the current Stripe account ID on this repository instance
    // NOTE: This value is not persisted
    private var stripeAccountId: String? = null

    /**
     * A null body or null cards list gives an empty list. A card whose mapping throws is dropped
     * instead of failing the whole call, so three cards with one unmappable return two.
     */
    override suspend fun getSavedPaymentMethods(): List<DomainPaymentMethod> =
        networkErrorHandler
            .handleResponse(response = cardsAppSharedApi.apiV1CardsGet())
            ?.cards
            ?.mapNotNull { apiCard ->
                runCatching { apiCardMapper.mapFromApi(apiCard) }
                    .getOrNull()
            }
            .orEmpty()

    /**
     * The token goes in the stripeToken field. If the response has no card, casting null to
     * DomainCard throws. A mapped result of another subtype throws ClassCastException.
     */
    override suspend fun addCard(
        token: String,
        isTemporary: Boolean,
        shippingCountry: ShippingCountryCode
    ): DomainCard = (networkErrorHandler.handleResponse(
        response = cardsAppSharedApi.apiV1CardsPost(
            apiV1CardsPostRequest = ApiV1CardsPostRequest(
                temporary = isTemporary,
                shippingCountryId = shippingCountry.code,
                stripeToken = token
            )
        )
    ).card?.let(apiCardMapper::mapFromApi)) as DomainCard

    /**
     * This uses the same endpoint as addCard, but sends the token in the token field with kind
     * braintree. The result must map to DomainPayPal, or the cast throws.
     */
    override suspend fun addPayPal(
        token: String,
        isTemporary: Boolean,
        shippingCountry: ShippingCountryCode
    ): DomainPayPal =
        (networkErrorHandler
            .handleResponse(
                cardsAppSharedApi.apiV1CardsPost(
                    ApiV1CardsPostRequest(
                        temporary = isTemporary,
                        shippingCountryId = shippingCountry.code,
                        token = token,
                        kind = ApiV1CardsPostRequest.Kind.braintree
                    )
                )
            )
            .card
            ?.let { apiCardMapper.mapFromApi(it) }
                as DomainPayPal)

    /**
     * The response body is discarded; only the handler's failure handling matters to callers.
     */
    override suspend fun deleteCard(cardId: Int, shippingCountry: ShippingCountryCode) {
        networkErrorHandler.handleResponse(
            cardsAppSharedApi.apiV1CardsIdDelete(cardId)
        )
    }

    override suspend fun fetchStripeAccountId(shippingCountry: ShippingCountryCode): String? =
        networkErrorHandler
            .handleResponse(
                response = configAppSharedApi.apiV1ConfigStripeAccountGet(
                    shippingCountryId = shippingCountry.code
                )
            )
            ?.stripeAccount
            .also {
                // This stores the result even when it is null, which clears an earlier id. If the
                // handler throws, this line is not reached and the old value stays.
                stripeAccountId = it
            }

    /**
     * Returns null until fetchStripeAccountId has run in this process.
     */
    override fun getCurrentStripeAccountId(): String? = stripeAccountId

    /**
     * Returns null when the body or its braintreeClientToken is absent.
     */
    override suspend fun getBraintreeToken(shippingCountry: ShippingCountryCode) =
        networkErrorHandler
            .handleResponse(
                configAppSharedApi.apiV1ConfigBraintreeClientTokenGet(shippingCountry.code)
            )
            ?.braintreeClientToken

    /**
     * The returned client secret comes from a setup intent created for this shipping country.
     */
    override suspend fun createStripeSetupIntent(shippingCountry: ShippingCountryCode): String =
        networkErrorHandler
            .handleResponse(
                stripeSetupIntentsMonolithApi.createSetupIntent(
                    createSetupIntentRequest = CreateSetupIntentRequest(shippingCountry.code)
                )
            )
            .clientSecret

    /**
     * The request is built without an amount, unlike finalizeStripePaymentIntent. The response is
     * mapped to the domain StripePaymentIntent.
     */
    override suspend fun createStripePaymentIntent(
        purchaseId: Int,
        storeCard: Boolean,
        paymentMethod: DomainPaymentMethod?
    ): StripePaymentIntent =
        networkErrorHandler
            .handleResponse(
                stripePaymentIntentsMonolithApi.createStripePaymentIntent(
                    stripePaymentIntentRequestMapper.mapToApiRequest(
                        purchaseId = purchaseId,
                        saveCard = storeCard,
                        paymentMethod = paymentMethod
                    )
                )
            )
            .let(stripePaymentIntentMapper::mapFromApi)

    @Throws(IOException::class)
    override suspend fun finalizeStripePaymentIntent(
        paymentIntentId: Int,
        purchaseId: Int,
        storeCard: Boolean,
        amount: Int,
        paymentMethod: DomainPaymentMethod?
    ) {
        // handleResponseNullable accepts a response with an empty body, since nothing is returned.
        // The request mapper is the same one createStripePaymentIntent uses, with amount added.
        networkErrorHandler.handleResponseNullable(
            stripePaymentIntentsMonolithApi.finalizeStripePaymentIntent(
                id = paymentIntentId,
                finalizeStripePaymentIntentRequest = stripePaymentIntentRequestMapper.mapToApiRequest(
                    purchaseId = purchaseId,
                    saveCard = storeCard,
                    amount = amount,
                    paymentMethod = paymentMethod
                )
            )
        )
    }
}
