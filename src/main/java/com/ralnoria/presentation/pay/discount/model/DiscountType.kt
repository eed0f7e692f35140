/*
 * Lists the two kinds of discount that ViewDiscount can carry.
 */
package com.ralnoria.presentation.pay.discount.model

enum class DiscountType {
    CODE, GIFT_VOUCHER
}
