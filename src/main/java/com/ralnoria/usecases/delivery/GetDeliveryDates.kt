/*
 * Fetches the delivery dates for a product by working out the shipping country and the date
 * window, then passing both to the delivery repository. Both invoke variants wrap the work in
 * runCatching, so a failure comes back as a failed Result instead of being thrown.
 */
package com.ralnoria.usecases.delivery

import com.ralnoria.repository.DeliveryRepository
import com.ralnoria.repository.PreferencesRepository
import com.ralnoria.utils.toLocalDate

import java.time.LocalDate
import java.time.temporal.ChronoUnit

import javax.inject.Inject

import kotlin.math.abs

class GetDeliveryDates @Inject constructor(
    private val deliveryRepository: DeliveryRepository,
    private val preferencesRepository: PreferencesRepository
    ) {

    /**
     * Works out the window itself: with no fromDate it asks for 31 days starting from the server's
     * today.
     */
    suspend operator fun invoke(
        skuId: Int,
        shippingCountryId: Int? = null,
        fromDate: LocalDate? = null,
        postcode: String? = null,
        shippingOptionId: Int? = null
    ) = runCatching {
        val (newFromDate, days)  = calculateRangeOfDaysToBeCalled(fromDate)
        // A null country falls back to the stored preference.
        val shippingCountry = shippingCountryId ?: preferencesRepository.getShippingCountryID()

        deliveryRepository.getDeliveryDates(skuId, shippingCountry, days, newFromDate, postcode, shippingOptionId)
    }

    /**
     * Uses the window length as given and passes fromDate on unchanged, even when it is null.
     */
    suspend operator fun invoke(
        skuId: Int,
        daysLimit: Long,
        shippingCountryId: Int? = null,
        fromDate: LocalDate? = null,
        postcode: String? = null,
        shippingOptionId: Int? = null
    ) = runCatching {
        val shippingCountry = shippingCountryId ?: preferencesRepository.getShippingCountryID()

        deliveryRepository.getDeliveryDates(skuId, shippingCountry, daysLimit, fromDate, postcode, shippingOptionId)
    }

    private fun calculateRangeOfDaysToBeCalled(deliveryDate: LocalDate?) : Pair<LocalDate, Long> {
        val today = deliveryRepository.serverNowTime().toLocalDate()
        if (deliveryDate == null) return Pair(today, DEFAULT_DAYS_LIMIT)

        // Because of abs, a past date widens the window the same way a future one does: a fromDate
        // ten days away gives 31 + 10 = 41 days, starting today.
        var days = DEFAULT_DAYS_LIMIT + abs(ChronoUnit.DAYS.between(deliveryDate,today))

        // Far-off dates fetch a fixed window starting shortly before the requested date
        val newSelectedDate = if (days > 120L) deliveryDate.minusDays(DEFAULT_DAYS_LIMIT - 1) else today
        // A fromDate 100 days ahead gives 131 days, which is over 120, so the window becomes 62
        // days starting 30 days before fromDate.
        days = if (days > 120L) DEFAULT_EXTENDED_DAYS_LIMIT else days

        return Pair(newSelectedDate, days)
    }

    companion object {
        const val DEFAULT_DAYS_YEAR = 365
        const val DEFAULT_DAYS_LIMIT = 31L
        const val DEFAULT_EXTENDED_DAYS_LIMIT = 62L
    }
}
