/*
 * Carries one purchase's basket and discount figures; only purchaseId and basketLength are
 * required, everything else nullable.
 */
package com.ralnoria.presentation.heap

data class HeapBasketAndDiscount(
    val purchaseId: String,
    val purchaseAmount: Double?,
    val purchaseCurrency: String?,
    val discountedPurchaseAmount: Double?,
    val paymentMethod: String?,
    val basketLength: Int,
    val greetingCardPrice: Double?,
)
