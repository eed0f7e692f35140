/*
 * Holds one code value; only code must be given, and the other fields default to null or an empty
 * list.
 */
package com.ralnoria.basket.model

data class DomainCode(
    val code: String,
    val percentage: Double? = null,
    val amount: Double? = null,
    val amountPennies: Int? = null,
    val amountCurrency: String? = null,
    val deliveryNumberRange: List<Int> = emptyList(),
    val campaignDescription: String? = null
)
