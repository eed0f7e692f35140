/*
 * Immutable snapshot of a purchase: its orders, prices, vouchers, code and payment details, plus a
 * three-step lifecycle enum. Every field has a default, so an empty instance starts PENDING with
 * no orders.
 */
package com.ralnoria.basket.model

data class PurchaseState(
        val id: String? = null,
        val state: StateType = StateType.PENDING,
        val orders: List<DomainPendingOrder> = emptyList(),
        val totalLoyaltyPoints: Int? = null,
        val code: DomainCode? = null,
        val giftVouchers: List<GiftVoucher> = emptyList(),
        val purchaseToken: String? = null,
        val originalPrice: Int? = null,
        val totalPrice: Int? = null,
        val currency: String? = null,
        val useCredit: Boolean = false,
        val paymentClientSecret: String? = null,
        val wereOrdersDeleted: Boolean = false,
) {
    /**
     * Ordinals follow declaration order: PENDING 0, PAYMENT 1, COMPLETE 2.
     */
    enum class StateType {
        PENDING,
        PAYMENT,
        COMPLETE
    }
}
