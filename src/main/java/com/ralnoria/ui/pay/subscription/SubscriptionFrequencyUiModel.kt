/*
 * Models the three subscription frequencies a screen can offer. Each pairs a fixed day count with
 * a display string resource and a selection flag, and being a data class lets the selection change
 * through copy.
 */
package com.ralnoria.ui.pay.subscription

import com.ralnoria.R

sealed class SubscriptionFrequencyUiModel {

    abstract val intValue: Int

    abstract val stringRes: Int

    abstract val isSelected: Boolean

    data class Weekly(override val isSelected: Boolean = false) : SubscriptionFrequencyUiModel() {
        override val intValue = 7

        override val stringRes = R.string.subs_frequency_weekly
    }

    data class BiWeekly(override val isSelected: Boolean = false) : SubscriptionFrequencyUiModel() {
        override val intValue = 14

        override val stringRes = R.string.subs_frequency_bi_weekly
    }

    data class Monthly(override val isSelected: Boolean = false) : SubscriptionFrequencyUiModel() {
        /**
         * Monthly is a fixed 28 days, not a calendar month, which matches the 28 that
         * toSubscriptionFrequency maps back.
         */
        override val intValue = 28

        override val stringRes = R.string.subs_frequency_monthly
    }
}
