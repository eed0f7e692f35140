/*
 * Optional gift-voucher fields for a tracking event; every field defaults to null.
 */
package com.ralnoria.presentation.heap

data class HeapGiftVouchers(
    val giftVoucherId: String? = null,
    val giftVoucherCode: String? = null,
    val giftVoucherValue: String? = null,
    val giftVoucherValuePoints: String? = null,
    val giftVoucherApplication: String? = null
)
