/*
 * Converts between java.time types and java.util.Date, treating a LocalDate as start of day and
 * resolving every zone-dependent conversion in the JVM's system default zone. It also adds
 * inclusive date comparisons and a count of days to a month end, with conversions chaining, so
 * Date to LocalDate goes through toZonedDateTime.
 */
package com.ralnoria.utils

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date

fun LocalDate.toDate(): Date = Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())

fun LocalDate.toLocalDateTime(): LocalDateTime = atStartOfDay()

fun LocalDate.toZonedDateTime(): ZonedDateTime = atStartOfDay(ZoneId.systemDefault())

fun LocalDateTime.toDate(): Date = Date.from(atZone(ZoneId.systemDefault()).toInstant())

fun LocalDateTime.toZonedDateTime(): ZonedDateTime = atZone(ZoneId.systemDefault())

fun Date.toLocalDate(): LocalDate = toZonedDateTime().toLocalDate()

fun Date.toLocalDateTime(): LocalDateTime = toZonedDateTime().toLocalDateTime()

fun Date.toZonedDateTime(): ZonedDateTime = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault())

fun String.toLocalDate(): LocalDate = LocalDate.parse(this)

/**
 * ISO_DATE_TIME accepts an offset or zone suffix, but LocalDateTime.parse discards it, so the
 * wall-clock time is kept unconverted.
 */
fun String.isoToLocalDateTime(): LocalDateTime = LocalDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)

fun String.isoToLocalDate(): LocalDate = isoToLocalDateTime().toLocalDate()

/**
 * Inclusive at both ends; if start is after end, no date matches.
 */
fun LocalDate.isBetween(start: LocalDate, end: LocalDate) = (isAfter(start) || isEqual(start)) && (isBefore(end) || isEqual(end))

fun LocalDate.isAfterOrEqual(date: LocalDate) = isAfter(date) || isEqual(date)

fun LocalDate.isBeforeOrEqual(date: LocalDate) = isBefore(date) || isEqual(date)

fun LocalDate.atLastDayOfMonth(): LocalDate = withDayOfMonth(lengthOfMonth())

fun LocalDate.getYearMonth(): YearMonth = YearMonth.of(year, month)

/**
 * Negative when date is before this date.
 */
fun LocalDate.daysUntil(date: LocalDate) = ChronoUnit.DAYS.between(this, date)

fun YearMonth.isAfterOrEqual(date: YearMonth) = isAfter(date) || compareTo(date) == 0

fun YearMonth.isBeforeOrEqual(date: YearMonth) = isBefore(date) || compareTo(date) == 0

/**
 * Nulls are dropped; returns null only when every argument is null.
 */
fun latestOfDates(vararg dates: LocalDate?): LocalDate? = dates.filterNotNull().maxOrNull()

fun latestOf(first: LocalDate, second: LocalDate?): LocalDate {
    return latestOfDates(first, second) ?: first
}

/**
 * Counts from the day after from to the last day of the month one month ahead, or of include's
 * month if include is later; e.g. from 2024-01-10 gives 2024-01-11 to 2024-02-29, 49 days.
 */
fun daysToEndOfMonth(from: LocalDate? = null, include: LocalDate? = null): Long {
    val startDate = (from ?: LocalDate.now()).plusDays(1)
    val monthAheadLastDate = latestOf(startDate.plusMonths(1), include)
    return startDate.daysUntil(runCatching { monthAheadLastDate.atLastDayOfMonth() }.getOrNull() ?: monthAheadLastDate)
}

fun localDateOfMillis(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()

fun localDateOfSeconds(seconds: Long): LocalDate = localDateOfMillis(seconds * 1_000)
