/*
 * Copies the id, client secret and status of a created payment intent response into the domain
 * model; the mapper holds no state and has no dependencies.
 */
package com.ralnoria.data.cards.mapper

import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.monolith.models.CreateStripePaymentIntent201Response
import com.ralnoria.payment_method.model.StripePaymentIntent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StripePaymentIntentMapper @Inject constructor(

) : ApiMapper<CreateStripePaymentIntent201Response, StripePaymentIntent> {
    override fun mapFromApi(input: CreateStripePaymentIntent201Response) = StripePaymentIntent(
        id = input.id,
        clientSecret = input.clientSecret,
        status = input.status,
    )
}
