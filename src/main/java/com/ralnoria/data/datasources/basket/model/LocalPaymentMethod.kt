/*
 * Describes a payment method whose fields all default to null except type, the only field a caller
 * must always supply.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalPaymentMethod(
    val id: Int? = null,
    val token: String? = null,
    val last4: String? = null,
    val brand: String? = null,
    val name: String? = null,
    val lastUpdated: Long? = null,
    val isTemporary: Boolean? = null,
    val iDealBank: LocalIDealBank? = null,
    val type: LocalPaymentMethodType,
)
