/*
 * Defines Compose lambdas that show calendar pieces with fixed inputs. They cover a week header
 * for a given list of weekdays, a year picker with set years and a callback that does nothing, and
 * a full calendar. The calendar's range runs from the fifth of the current month to the last day
 * of the month two months later.
 */
package com.ralnoria.presentation.calendar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import io.github.boguszpawlowski.composecalendar.rememberSelectableCalendarState

import java.time.DayOfWeek
import java.time.LocalDate

@Suppress("ktlint")
object ComposableSingletons {

    object CalendarSamples {
        // week header shown above the days of the calendar
        internal val `lambda-1`: @Composable BoxScope.(List<DayOfWeek>) -> Unit = { daysOfWeek ->
            WeekHeader(daysOfWeek)
        }

        // sample year picker
        internal val `lambda-2`: @Composable () -> Unit = {
            YearPicker(
                selectedYear = 2005,
                minYear = 1980,
                maxYear = 2008,
                onYearSelected = { _: Int -> },
            )
        }

        // sample calendar with shipping prices on a few days
        internal val `lambda-3`: @Composable () -> Unit = {
            val today = LocalDate.now()
            val startDate = today.withDayOfMonth(5)
            val endDate = today.plusMonths(2).let { it.withDayOfMonth(it.lengthOfMonth()) }

            Calendar(
                state = rememberSelectableCalendarState().apply {
                    // Preselects the day priced at £15.00, which is the start date plus three
                    // days. For example, a range starting on the 5th preselects the 8th. Later
                    // picks change nothing, because onDateSelected is empty.
                    selectionState.selection = listOf(startDate.plusDays(3))
                },
                onDateSelected = {},
                minimumDate = startDate,
                maximumDate = endDate,
                shippingDatePrices = hashMapOf(
                    startDate.plusDays(1) to "£5.00",
                    startDate.plusDays(2) to "£10.00",
                    startDate.plusDays(3) to "£15.00",
                ),
            )
        }
    }
}
