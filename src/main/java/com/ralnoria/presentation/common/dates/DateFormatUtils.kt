/*
 * Formats dates into display strings and parses strings back into dates, as top-level extension
 * functions on LocalDate, Date, ZonedDateTime, String and Int. Date overloads convert with
 * toLocalDate or toZonedDateTime and then delegate to the LocalDate or ZonedDateTime version, and
 * String parsers delegate to a LocalDate or LocalDateTime parser before converting with toDate.
 * Where no locale is given, getLocale chooses it from the brand's supported locales. Day ordinals
 * come from ICU's ordinal rules and are placed into the pattern as a quoted literal, so only the
 * month and weekday are localised by java.time.
 */
package com.ralnoria.presentation.common.dates

import com.ralnoria.presentation.common.ProductConfigs
import com.ralnoria.utils.toDate
import com.ralnoria.utils.toLocalDate
import com.ralnoria.utils.toZonedDateTime
import com.ibm.icu.text.RuleBasedNumberFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import kotlin.ReplaceWith

/**
 * This file is intended to support the legacy dates pattern while the project transitions to
 * [DateFormatter].
 */

val FULL_STYLE_FORMATTER = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
/**
 * Prints a two-digit day, two-digit month and four-digit year joined by hyphens; the slash
 * formatter below differs only in its separator.
 */
val DAY_MONTH_YEAR_FORMATTER = DateTimeFormatter.ofPattern("dd-MM-yyyy")
val DAY_MONTH_YEAR_SLASH_FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yyyy")
val YEAR_MONTH_DAY_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd")
/**
 * ZZZZZ prints the offset with a colon, such as +01:00, and prints Z for a zero offset, so parsing
 * expects that same form.
 */
val STANDARD_DATETIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
/**
 * Same as the standard form plus three fractional-second digits, so a string without milliseconds
 * fails to parse here.
 */
val ISO8601_DATETIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
/**
 * z is a zone name whose text depends on the locale, which is why the parser below sets one.
 */
val ZONED_DATETIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun LocalDate.formatToDayMonth(locale: Locale = getLocale()): String {
    // For English, day 3 becomes "3rd", so the pattern is '3rd' MMMM and the result is "3rd"
    // followed by the full month name.
    return format(DateTimeFormatter.ofPattern("'${dayOfMonth.toOrdinal(locale)}' MMMM", locale))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun Date.formatToDayMonth(locale: Locale = getLocale()): String {
    return this.toLocalDate().formatToDayMonth(locale)
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun LocalDate.formatToWeekdayDayMonth(showFullWeekday: Boolean = false, showFullMonth: Boolean = false, locale: Locale = getLocale()): String {
    // E gives the short weekday name and EEEE the full one. MMM and MMMM below do the same for the
    // month, so both flags off gives a short weekday, the day ordinal and a short month.
    val weekday = if (showFullWeekday) "EEEE" else "E"
    val month = if (showFullMonth) "MMMM" else "MMM"
    return format(DateTimeFormatter.ofPattern("$weekday '${dayOfMonth.toOrdinal(locale)}' $month", locale))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun Date.formatToWeekdayDayMonth(showFullWeekday: Boolean = false, showFullMonth: Boolean = false, locale: Locale = getLocale()): String {
    return this.toLocalDate().formatToWeekdayDayMonth(showFullWeekday, showFullMonth, locale)
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun LocalDate.formatToDayOrdinalMonthYear(locale: Locale = Locale.getDefault()): String {
    // Unlike its neighbours, this defaults to the raw device locale and not getLocale, so an
    // unsupported locale is kept here.
    return format(DateTimeFormatter.ofPattern("'${dayOfMonth.toOrdinal(locale)}' MMMM yyyy", locale))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun LocalDate.formatToDayMonthYear(): String {
    // withLocale does not change the digits used, so only the pattern decides the output.
    return format(DAY_MONTH_YEAR_FORMATTER.withLocale(Locale.getDefault()))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun LocalDate.formatToDayMonthYearSlash(): String {
    return format(DAY_MONTH_YEAR_SLASH_FORMATTER.withLocale(Locale.getDefault()))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun getLocale(): Locale {
    // Starts from the device locale, which is returned with its country intact when it or its bare
    // language is supported.
    var locale = Locale.getDefault()

    // If the device locale is not one of the brand's locales, the first default supported locale
    // is used instead. A brand locale without a country (French) takes its language in any
    // country. first() throws if that list is empty.
    if (!ProductConfigs.Brand.supportedLocales.contains(locale) &&
        !ProductConfigs.Brand.supportedLocales.contains(Locale(locale.language))
    ) {
        locale = ProductConfigs.Default.supportedLocales.first()
    }

    // For example, with fr_CA on the device and a brand list holding plain French, fr_CA is
    // returned and not fr.
    return locale
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun LocalDate.formatFullStyle(locale: Locale = getLocale()): String {
    return format(FULL_STYLE_FORMATTER.withLocale(locale))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun LocalDate.formatToYearMonthDay(locale: Locale = getLocale()): String {
    return format(YEAR_MONTH_DAY_FORMATTER.withLocale(locale))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun Date.formatToYearMonthDay(locale: Locale = getLocale()): String {
    return this.toLocalDate().formatToYearMonthDay(locale)
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun LocalDate.formatToDay(locale: Locale = getLocale()): String {
    return format(DateTimeFormatter.ofPattern("'${dayOfMonth.toOrdinal(locale)}'", locale))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun Date.formatToDay(locale: Locale = getLocale()): String {
    return this.toLocalDate().formatToDay(locale)
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun ZonedDateTime.formatToISO8601(locale: Locale = getLocale()): String {
    // The override zone converts the value's instant into the system zone before printing, so the
    // printed offset is the system's and not the value's own.
    return format(ISO8601_DATETIME_FORMATTER.withLocale(locale).withZone((ZoneId.systemDefault())))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun Date.formatToISO8601(locale: Locale = getLocale()): String {
    return this.toZonedDateTime().formatToISO8601(locale)
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun String.getLocalDateFromYearMonthDay(): LocalDate {
    // Throws DateTimeParseException when the text does not match yyyy-MM-dd exactly.
    return LocalDate.parse(this, YEAR_MONTH_DAY_FORMATTER.withLocale(getLocale()))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun String.getDateFromYearMonthDay(): Date {
    return this.getLocalDateFromYearMonthDay().toDate()
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun String.getLocalDateFromStandardDateTime(): LocalDateTime {
    // The offset in the text must be present for the parse to succeed, but LocalDateTime keeps
    // only the local fields and drops the offset.
    return LocalDateTime.parse(this, STANDARD_DATETIME_FORMATTER.withLocale(getLocale()))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun String.getDateFromStandardDateTime(): Date {
    return this.getLocalDateFromStandardDateTime().toDate()
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun String.getLocalDateFromISO8601DateTime(): LocalDateTime {
    return LocalDateTime.parse(this, ISO8601_DATETIME_FORMATTER.withLocale(getLocale()))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun String.getLocalDateFromZonedDateTime(): LocalDateTime {
    // The zone name is parsed against the chosen locale's names, and the resulting LocalDateTime
    // drops the zone.
    return LocalDateTime.parse(this, ZONED_DATETIME_FORMATTER.withLocale(getLocale()))
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun String.getDateFromISO8601DateTime(): Date {
    return this.getLocalDateFromISO8601DateTime().toDate()
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun Int.toOrdinal(locale: Locale): String {
    // Builds a new ICU formatter on each call and uses the locale's ordinal rule set, so the
    // suffix and its form follow that language's rules.
    return RuleBasedNumberFormat(locale, RuleBasedNumberFormat.ORDINAL).format(this)
}

/**
 * A call with no arguments resolves to this overload and not to the one with a default parameter,
 * and both end up using getLocale.
 */
@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun LocalDate.formatFullStyle(): String {
    return formatFullStyle(getLocale())
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun LocalDate.formatToDay(): String {
    return formatToDay(getLocale())
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun Date.formatToDay(): String {
    // The explicit locale argument selects the Date overload that takes a locale, which converts
    // to LocalDate first.
    return formatToDay(getLocale())
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun LocalDate.formatToYearMonthDay(): String {
    return formatToYearMonthDay(getLocale())
}

@Deprecated("Please inject DateFormatter, instead", ReplaceWith("DateFormatter", "com.ralnoria.utils"))
fun Date.formatToYearMonthDay(): String {
    return formatToYearMonthDay(getLocale())
}
