/*
 * Push subscription choices with integer codes, plus a reverse lookup from a code.
 */
package com.ralnoria.preferences.model

enum class PushPreference(val code: Int) {
    UNSUBSCRIBED(0), 
    DELIVERIES(1),
    OCCASIONS(2),
    ALL(3);

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the given code.
         */
        fun fromCode(code: Int): PushPreference {
            return entries.first { it.code == code }
        }
    }

    val isSubscribed: Boolean
        get() = this != UNSUBSCRIBED
}
