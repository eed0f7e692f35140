/*
 * Email subscription choices, each paired with an integer code value.
 */
package com.ralnoria.preferences.model

enum class EmailPreference(val code: Int) {
    UNSUBSCRIBE(0),
    SEASONAL(1),
    PERSONALISED(1),
    WEEKLY(2),
    ALL(3),
    PRE_ALL(4)
}
