/*
 * Returns false for a saved discount code whose keep-time has passed, without calling the
 * repository. Otherwise it looks the code up and returns true once the lookup completes. A throw
 * from the lookup reaches the caller.
 */
package com.ralnoria.usecases.payment

import com.ralnoria.repository.PaymentRepository

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ValidateDiscountUseCase @Inject constructor(
    private val paymentRepository: PaymentRepository
) {

    suspend operator fun invoke(
        discountCode: String,
        email: String,
        countryId: Int? = null,
        hoursToKeepDiscountCode: Long,
        discountCodeTimestamp: Long
    ): Boolean {
        return if (isFirebaseExpirationReached(hoursToKeepDiscountCode, discountCodeTimestamp)) {
            false
        } else {
            paymentRepository.getDiscountInformation(discountCode, email, null, null, countryId)
            true
        }
    }

    private fun isFirebaseExpirationReached(hoursToExpiredTime: Long, savedTimeStampInMillis: Long): Boolean {
        // A zero or negative hour count means the code never expires.
        if (hoursToExpiredTime <= 0L) return false
        // For example, a timestamp of 1,000,000 ms and 2 hours expires at 8,200,000 ms.
        val expiredTimestamp = savedTimeStampInMillis + TimeUnit.HOURS.toMillis(hoursToExpiredTime)
        return Calendar.getInstance().timeInMillis >= expiredTimestamp
    }
}
