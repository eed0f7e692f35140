/*
 * Converts between day counts and frequency models. Only 7, 14 and 28 map, to unselected models;
 * any other count gives null.
 */
package com.ralnoria.ui.pay.subscription

fun Int.toSubscriptionFrequency(): SubscriptionFrequencyUiModel? {
    return when (this) {
        7 -> SubscriptionFrequencyUiModel.Weekly()
        14 -> SubscriptionFrequencyUiModel.BiWeekly()
        28 -> SubscriptionFrequencyUiModel.Monthly()
        else -> null
    }
}

fun SubscriptionFrequencyUiModel.toInt(): Int = this.intValue
