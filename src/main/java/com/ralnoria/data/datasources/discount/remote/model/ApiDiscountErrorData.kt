package com.ralnoria.data.datasources.discount.remote.model

import com.ralnoria.data.io.network.error.model.DefaultApiErrorData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One error of a discount request. secondary_code tells the cause (discountNotFound,
 * creditCombined, userUsageLimit); the new_discount_code fields describe a code offered instead.
 */
@JsonClass(generateAdapter = true)
data class ApiDiscountErrorData(
    @Json(name = "code")
    override val code: String? = null,
    @Json(name = "detail")
    override val detail: String? = null,
    @Json(name = "status")
    override val status: Int? = null,
    @Json(name = "title")
    override val title: String? = null,
    @Json(name = "secondary_code")
    val secondaryCode: String? = null,
    @Json(name = "new_discount_code")
    val newDiscountCode: String? = null,
    @Json(name = "new_discount_code_amount_currency")
    val newDiscountCodeAmountCurrency: String? = null,
    @Json(name = "new_discount_code_amount_pennies")
    val newDiscountCodeAmountPennies: Int? = null,
    @Json(name = "new_discount_code_percentage")
    val newDiscountCodePercentage: Double? = null
) : DefaultApiErrorData(
    code = code,
    detail = detail,
    status = status,
    title = title
)
