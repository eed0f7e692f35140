/*
 * Formats and parses dates for display and data exchange on top of java.time. Overloads taking a
 * java.util.Date convert it with toLocalDate or toZonedDateTime and delegate to the java.time
 * version, and parsers returning Date call toDate on the parsed value. Display patterns embed an
 * ICU ordinal day as quoted literal text. The shared companion formatters get their locale per
 * call through withLocale.
 */
package com.ralnoria.utils

import com.ibm.icu.text.RuleBasedNumberFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class DateFormatter @Inject constructor(
    private val localeProvider: LocaleProvider
) {

    /**
     * Read from the provider on each access, so default arguments follow a locale change without
     * recreating this class.
     */
    private val appLocale: Locale
        get() = localeProvider.getAppLocale()

    /**
     * With an English locale, day 3 of March renders as "3rd March"; quoting the ordinal stops its
     * letters being read as pattern symbols.
     */
    fun formatToDayMonth(localDate: LocalDate, locale: Locale = appLocale): String {
        return localDate.format(
            DateTimeFormatter.ofPattern("'${toOrdinal(localDate.dayOfMonth, locale)}' MMMM", locale)
        )
    }

    fun formatToDayMonth(date: Date, locale: Locale = appLocale): String {
        return formatToDayMonth(date.toLocalDate(), locale)
    }

    fun formatToWeekdayDayMonth(
        localDate: LocalDate,
        showFullWeekday: Boolean = false,
        showFullMonth: Boolean = false,
        locale: Locale = appLocale
    ): String {
        // E and MMM give abbreviated names while EEEE and MMMM give full ones, and the quoted
        // ordinal day always sits between weekday and month.
        return localDate.format(
            DateTimeFormatter.ofPattern(
                "${if (showFullWeekday) "EEEE" else "E"} '${toOrdinal(localDate.dayOfMonth, locale)}' ${if (showFullMonth) "MMMM" else "MMM"}",
                locale
            )
        )
    }

    fun formatToWeekdayDayMonth(
        date: Date,
        showFullWeekday: Boolean = false,
        showFullMonth: Boolean = false,
        locale: Locale = appLocale
    ): String {
        return formatToWeekdayDayMonth(date.toLocalDate(), showFullWeekday, showFullMonth, locale)
    }

    /**
     * Unlike the methods above, this defaults to the JVM locale from Locale.getDefault rather than
     * the app locale.
     */
    fun formatToDayOrdinalMonthYear(localDate: LocalDate, locale: Locale = Locale.getDefault()): String {
        return localDate.format(DateTimeFormatter.ofPattern("'${toOrdinal(localDate.dayOfMonth, locale)}' MMMM yyyy", locale))
    }

    fun formatToDayMonthYear(localDate: LocalDate): String {
        // The pattern is all numeric with two-digit day and month, so day 3 of March starts with
        // 03-03.
        return localDate.format(
            DAY_MONTH_YEAR_FORMATTER.withLocale(Locale.getDefault())
        )
    }

    fun formatToDayMonthYearSlash(localDate: LocalDate): String {
        return localDate.format(
            DAY_MONTH_YEAR_SLASH_FORMATTER.withLocale(Locale.getDefault())
        )
    }

    @JvmOverloads
    fun formatFullStyle(localDate: LocalDate, locale: Locale = appLocale): String {
        // FULL style lets the locale decide order and wording, usually with weekday and full month
        // name.
        return localDate.format(
            FULL_STYLE_FORMATTER.withLocale(locale)
        )
    }

    @JvmOverloads
    fun formatToYearMonthDay(localDate: LocalDate, locale: Locale = appLocale): String {
        return localDate.format(
            YEAR_MONTH_DAY_FORMATTER.withLocale(locale)
        )
    }

    @JvmOverloads
    fun formatToYearMonthDay(date: Date, locale: Locale = appLocale): String {
        return formatToYearMonthDay(date.toLocalDate(), locale)
    }

    @JvmOverloads
    fun formatToDay(localDate: LocalDate, locale: Locale = appLocale): String {
        return localDate.format(
            DateTimeFormatter.ofPattern("'${toOrdinal(localDate.dayOfMonth, locale)}'", locale)
        )
    }

    @JvmOverloads
    fun formatToDay(date: Date, locale: Locale = appLocale): String {
        return formatToDay(date.toLocalDate(), locale)
    }

    /**
     * As a member extension, it can be called only inside this class or in a scope with this
     * formatter as receiver.
     */
    fun ZonedDateTime.formatToISO8601(locale: Locale = appLocale): String {
        // withZone moves the instant into the device zone before printing, so the offset shown is
        // local, such as +01:00, or Z at zero offset.
        return format(
            ISO8601_DATETIME_FORMATTER
                .withLocale(locale)
                .withZone(ZoneId.systemDefault())
        )
    }

    fun formatToISO8601(date: Date, locale: Locale = appLocale): String {
        return date.toZonedDateTime().formatToISO8601(locale)
    }

    /**
     * Text not in yyyy-MM-dd form makes parse throw DateTimeParseException.
     */
    fun getLocalDateFromYearMonthDay(string: String): LocalDate {
        return LocalDate.parse(string, YEAR_MONTH_DAY_FORMATTER.withLocale(appLocale))
    }

    fun getDateFromYearMonthDay(string: String): Date {
        return getLocalDateFromYearMonthDay(string).toDate()
    }

    fun getLocalDateFromStandardDateTime(string: String): LocalDateTime {
        // The offset in the text is parsed but dropped, so the result keeps the wall-clock time as
        // written rather than converting it to the local zone.
        return LocalDateTime.parse(string, STANDARD_DATETIME_FORMATTER.withLocale(appLocale))
    }

    fun getDateFromStandardDateTime(string: String): Date {
        return getLocalDateFromStandardDateTime(string).toDate()
    }

    fun getLocalDateFromISO8601DateTime(string: String): LocalDateTime {
        return LocalDateTime.parse(string, ISO8601_DATETIME_FORMATTER.withLocale(appLocale))
    }

    fun getLocalDateFromZonedDateTime(string: String): LocalDateTime {
        // The trailing z expects a zone name, which is likewise not applied to the time.
        return LocalDateTime.parse(string, ZONED_DATETIME_FORMATTER.withLocale(appLocale))
    }

    fun getLocalDateFromSimpleDateTime(string: String): LocalDateTime {
        return LocalDateTime.parse(string, SIMPLE_DATETIME_FORMATTER.withLocale(appLocale))
    }

    fun getDateFromISO8601DateTime(string: String): Date {
        return getLocalDateFromISO8601DateTime(string).toDate()
    }

    /**
     * A new ICU ordinal formatter is built per call, so the suffix follows the locale, for example
     * 1st, 2nd and 3rd in English.
     */
    private fun toOrdinal(day: Int, locale: Locale) = RuleBasedNumberFormat(locale, RuleBasedNumberFormat.ORDINAL).format(day)

    /**
     * The formatters are immutable, so one copy serves all instances and withLocale returns an
     * adjusted copy.
     */
    companion object {
        private val FULL_STYLE_FORMATTER = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
        private val DAY_MONTH_YEAR_FORMATTER = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        private val DAY_MONTH_YEAR_SLASH_FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        private val YEAR_MONTH_DAY_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val STANDARD_DATETIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        // Same as the standard form plus milliseconds, used both to print in formatToISO8601 and
        // to parse ISO 8601 text.
        private val ISO8601_DATETIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        private val ZONED_DATETIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")
        private val SIMPLE_DATETIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmXXX")
    }
}
