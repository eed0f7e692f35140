/*
 * Moshi-decoded JSON model of one error entry: a code, title, detail and numeric status, plus
 * optional fields naming a new discount code with its percentage, amount and currency.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class CodesErrorResponseErrors(
    @Json(name = "code") val code: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "detail") val detail: String? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "secondary_code") val secondaryCode: String? = null,
    @Json(name = "new_discount_code") val newDiscountCode: String? = null,
    @Json(name = "new_discount_code_percentage") val newDiscountCodePercentage: BigDecimal? = null,
    @Json(name = "new_discount_code_amount") val newDiscountCodeAmount: BigDecimal? = null,
    @Json(name = "new_discount_code_amount_currency") val newDiscountCodeAmountCurrency: String? = null,
)
