/*
 * Stored card payment method that adds last4 and a brand defaulting to UNKNOWN, while its other
 * properties default to null.
 */
package com.ralnoria.payment_method.model

import java.util.Date

data class DomainCard(
    override val id: Number? = null,
    override val token: String? = null,
    override val name: String? = null,
    val last4: String? = null,
    val brand: CardBrand = CardBrand.UNKNOWN,
    override val lastUpdated: Date? = null,
    override val isTemporary: Boolean? = null
) : StorablePaymentMethod()
