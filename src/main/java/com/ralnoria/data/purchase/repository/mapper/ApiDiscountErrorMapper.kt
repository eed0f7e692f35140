/*
 * Turns each entry of an API discount error response into a DiscountError, chosen by the entry's
 * secondary code. The output has one item per input entry, in the same order.
 */
package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.basket.model.error.DiscountError
import com.ralnoria.data.datasources.discount.remote.model.ApiDiscountErrorData
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.data.io.network.error.model.ApiError
import javax.inject.Inject

internal class ApiDiscountErrorMapper @Inject constructor() :
    ApiMapper<ApiError<ApiDiscountErrorData>, List<DiscountError>> {

    private companion object {
        const val DISCOUNT_NOT_FOUND = "discountNotFound"
        const val CREDIT_COMBINED = "creditCombined"
        const val USER_USAGE_LIMIT = "userUsageLimit"
    }

    override fun mapFromApi(input: ApiError<ApiDiscountErrorData>): List<DiscountError> =
        input.errors.map {
            // Codes are compared by exact string equality. Any other code becomes
            // UnknownDiscountError, which keeps only the detail and title.
            when (it.secondaryCode) {
                // Both the not-found and the usage-limit codes map to DiscountNotFound, which also
                // carries any suggested replacement code with its currency, amount in pennies or
                // percentage.
                DISCOUNT_NOT_FOUND, USER_USAGE_LIMIT -> DiscountError.DiscountNotFound(
                    it.detail,
                    it.title,
                    it.newDiscountCode,
                    it.newDiscountCodeAmountCurrency,
                    it.newDiscountCodeAmountPennies,
                    it.newDiscountCodePercentage
                )

                CREDIT_COMBINED -> DiscountError.CreditCombined(
                    it.detail,
                    it.title
                )

                else -> DiscountError.UnknownDiscountError(it.detail, it.title)
            }
        }
}
