package com.ralnoria.presentation.calendar

import com.ralnoria.utils.atLastDayOfMonth

import java.time.LocalDate

import kotlin.ranges.ClosedRange

internal object CalendarUtils {
    // by default, we want to start 1 day from today as earliest
    // and the end of the month 2 months later as the latest
    private const val DefaultMonthsFromTomorrow = 2L

    fun getDatesRangeFromTomorrow(
        monthsToAdd: Long = DefaultMonthsFromTomorrow,
    ): CalendarDatesRange {
        // Tomorrow is taken from the system clock in the default time zone.
        val startDate = LocalDate.now().plusDays(1)
        val maxDate =
            // attempt to get the last day of the requested future month,
            // in case of error use the same day instead
            kotlin.runCatching {
                // For example, a start of 15 Mar gives 15 May, then a max of 31 May.
                startDate
                    .plusMonths(monthsToAdd)
                    .atLastDayOfMonth()
            }.getOrNull() ?: startDate.plusMonths(monthsToAdd)

        return CalendarDatesRange(startDate..maxDate)
    }

    fun getDatesRangeFromSet(
        availableDates: List<LocalDate>,
    ): CalendarDatesRange {
        // With no dates, this falls back to the default window from tomorrow.
        if (availableDates.isEmpty()) return getDatesRangeFromTomorrow()

        // This takes the list order as given; the list must be sorted ascending or the range comes
        // out reversed.
        return CalendarDatesRange(availableDates.first()..availableDates.last())
    }

    fun singleMandatoryDateSelectionCheck(
        newSelection: List<LocalDate>,
        currentDate: LocalDate,
    ): LocalDate? {
        // only the first selected date counts, and only when it differs from the current one
        return newSelection
            .firstOrNull()?.takeIf { newDate ->
                newDate != currentDate
            }
    }

    @JvmInline
    value class CalendarDatesRange(val range: ClosedRange<LocalDate>)
}
