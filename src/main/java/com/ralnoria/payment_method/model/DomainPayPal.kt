/*
 * Stored PayPal payment method that adds an optional email; every property, inherited ones
 * included, defaults to null.
 */
package com.ralnoria.payment_method.model

import java.util.Date

data class DomainPayPal(
    override val id: Number? = null,
    override val token: String? = null,
    override val name: String? = null,
    val email: String? = null,
    override val lastUpdated: Date? = null,
    override val isTemporary: Boolean? = null
) : StorablePaymentMethod()
