/*
 * Maps each order duration to an integer deliveryCount. ONGOING carries 0.
 */
package com.ralnoria.basket.model

enum class OrderDuration(val deliveryCount: Int) {
    ONGOING(0),
    SINGLE(1),
    MONTHLY_3(3),
    MONTHLY_6(6),
    MONTHLY_12(12),
    WEEKLY_52(52)
}
