/*
 * Lists the known card brands; safeValueOf returns the brand whose constant name matches exactly,
 * and UNKNOWN for null or any other string.
 */
package com.ralnoria.payment_method.model

enum class CardBrand {
    AMERICAN__EXPRESS,
    DINERS_CLUB,
    DISCOVER,
    EFTPOS_AUSTRALIA,
    GIROCARD,
    JCB,
    MASTER_CARD,
    UNION_PAY,
    VISA,
    UNKNOWN;

    companion object {
        fun safeValueOf(value: String?): CardBrand {
            return try {
                valueOf(value = value!!)
            } catch (e: Throwable) {
                UNKNOWN
            }
        }
    }
}
