package com.ralnoria.data.repository.stripe

import com.ralnoria.data.datasources.stripe.RemoteStripeAccountSource
import com.ralnoria.repository.StripeAccountRepository
import javax.inject.Inject

class StripeAccountRepositoryImpl @Inject constructor(
    private val remoteStripeAccountSource: RemoteStripeAccountSource
) : StripeAccountRepository {
    /**
     * Suspends until the remote refresh for this shipping country returns, and any exception it
     * throws propagates to the caller.
     */
    override suspend fun getStripeAccountID(shippingCountryID: Int): Int {
        // Only refreshes the account ID; the returned value is a fixed placeholder.
        remoteStripeAccountSource.refreshStripeAccountID(shippingCountryID)
        return 0
    }
}
