/*
 * Hands payment code a single BraintreeClient built from a token fetched through
 * FetchBraintreeToken; later calls reuse that client instead of fetching again.
 */
package com.ralnoria.presentation.checkout.payment.paypal

import android.content.Context
import com.ralnoria.payment_method.usecase.FetchBraintreeToken
import com.braintreepayments.api.BraintreeClient
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class BraintreeClientHolder @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val fetchBraintreeToken: FetchBraintreeToken,
) {
    /**
     * Stays null until a getClient call fetches a token successfully.
     */
    private var braintreeClient: BraintreeClient? = null

    // The client is created once, on first use, from a fetched token.
    suspend fun getClient(): BraintreeClient {
        if (braintreeClient == null) {
            // getOrThrow rethrows a failed fetch, and checkNotNull throws on a null token; either
            // way nothing is cached, so the next call tries again.
            val braintreeToken = checkNotNull(fetchBraintreeToken().getOrThrow()) {
                "Could not fetch Braintree token"
            }
            braintreeClient = BraintreeClient(
                applicationContext,
                braintreeToken,
            )
        }
        return braintreeClient!!
    }
}
