/*
 * Order types paired with their API string form, with a reverse lookup.
 */
package com.ralnoria.models

enum class OrderType(val value: String) {

    ONE_OFF("OneOff"),
    BUNDLE("Bundle"),
    SUBSCRIPTION("Subscription");

    companion object {

        /**
         * Exact, case-sensitive match on value, so an unmatched string such as "oneoff" returns
         * null.
         */
        fun fromApiString(apiType: String): OrderType? {
            values().forEach {
                if (it.value == apiType) {
                    return it
                }
            }
            return null
        }
    }
}
