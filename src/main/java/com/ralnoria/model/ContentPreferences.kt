/*
 * Enumerates contact-preference topics, each pairing a display string resource with a string key
 * and an optionality flag.
 */
package com.ralnoria.model

import com.ralnoria.R

/**
 * isOptional is false only for the first three entries: SURVEY, MOTHERSDAY and VALENTINESDAY.
 */
enum class ContentPreferences(val displayName: Int, val apiKey: String, val isOptional: Boolean) {
    SURVEY(R.string.contact_prefs_surveys, "survey", false),
    MOTHERSDAY(R.string.contact_prefs_mother_day, "mothers_day", false),
    VALENTINESDAY(R.string.contact_prefs_valentine_day, "valentines_day", false),
    FATHERSDAY(R.string.contact_prefs_father_day, "fathers_day", true),
    HOLIDAYSEASON(R.string.contact_prefs_holiday_season, "holiday_season", true),
    DISCOUNTPROMOTIONS(R.string.contact_prefs_discounts, "discount_promotions", true),
    GRANDPARENTSDAY(R.string.contact_prefs_grandparent_day, "grandparents_day", true),
    GRANDMOTHERSDAY(R.string.contact_prefs_grandmother_day, "grandmothers_day", true)
}
