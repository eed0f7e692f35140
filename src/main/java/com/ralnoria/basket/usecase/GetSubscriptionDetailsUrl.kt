/*
 * Looks up the subscription details URL for an order id in stored preferences and passes the
 * nullable result straight through.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class GetSubscriptionDetailsUrl @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {

    operator fun invoke(orderId: Int): String? {
        return preferencesRepository.getSubscriptionDetailsUrl(orderId)
    }

}
