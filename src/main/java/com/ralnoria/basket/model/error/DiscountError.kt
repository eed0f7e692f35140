/*
 * Models discount failures as a sealed set of BackendError subtypes, so a when over DiscountError
 * is exhaustive; each subtype forwards its detail and title to the parent constructor.
 */
package com.ralnoria.basket.model.error

import com.ralnoria.models.error.BackendError

sealed class DiscountError(
    override val detail: String? = null,
    override val title: String? = null
) : BackendError() {
    /**
     * Also carries an optional replacement code with a currency, an amount in pennies or a
     * percentage; each defaults to null.
     */
    data class DiscountNotFound(
        override val detail: String? = null,
        override val title: String? = null,
        val newDiscountCode: String? = null,
        val newDiscountCodeAmountCurrency: String? = null,
        val newDiscountCodeAmountPennies: Int? = null,
        val newDiscountCodePercentage: Double? = null
    ) : DiscountError(detail, title)

    data class CreditCombined(
        override val detail: String? = null,
        override val title: String? = null
    ) : DiscountError(detail, title)

    data class UnknownDiscountError(
        override val detail: String? = null,
        override val title: String? = null
    ) : DiscountError(detail, title)
}
