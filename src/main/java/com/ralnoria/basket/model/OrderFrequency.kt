/*
 * Pairs each frequency with an integer value. MONTHLY is 28, four times WEEKLY's 7.
 */
package com.ralnoria.basket.model

enum class OrderFrequency(val value: Int) {
    SINGLE(1),
    WEEKLY(7),
    BIWEEKLY(14),
    MONTHLY(28)
}
