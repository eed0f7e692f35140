/*
 * Decides whether the stored discount code is still usable. With no stored code the answer is
 * true, and an expired code gives false; otherwise the repository is queried and true is returned.
 * Expiry compares the code's saved timestamp with an hour limit read from remote config, and a
 * limit of zero or less turns expiry off.
 */
package com.ralnoria.domain

import com.ralnoria.common.BWPreferences
import com.ralnoria.common.BWRemoteConfig
import com.ralnoria.common.User
import com.ralnoria.core.repository.discounts.DiscountsRepository

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ValidateDiscountUseCase @Inject constructor(
    private val remoteConfig: BWRemoteConfig,
    private val userRepository: User?,
    private val discountsRepository: DiscountsRepository
) {

    suspend operator fun invoke(isDeeplink: Boolean? = null): Boolean {
        return BWPreferences.getDiscountCode()?.let {
            if (isFirebaseExpirationReached()) {
                false
            } else {
                // The lookup result is not used; a stored, unexpired code counts as valid
                discountsRepository.getDiscountInformation(
                    discount = it,
                    email = userRepository?.getEmail(),
                    countryId = BWPreferences.getShippingCountryId(),
                    isDeeplink = isDeeplink
                )
                true
            }
        } ?: true
    }

    private fun isFirebaseExpirationReached(): Boolean {
        val firebaseKeepDiscountCode = remoteConfig.getHoursToKeepDiscountCode()
        if (firebaseKeepDiscountCode > 0) {
            val discountTimeStamp = BWPreferences.getDiscountCodeTimeStamp()
            val expirationTimeInMilliseconds = TimeUnit.HOURS.toMillis(firebaseKeepDiscountCode)
            // With a 24-hour limit and a code saved at time T, the code counts as expired from T +
            // 86,400,000 ms onward, including that exact moment.
            if (System.currentTimeMillis() >= discountTimeStamp + expirationTimeInMilliseconds) {
                return true
            }
        }
        return false
    }
}
