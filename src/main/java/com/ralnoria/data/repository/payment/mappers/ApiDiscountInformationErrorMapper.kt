/*
 * Turns a discount error response into a DiscountInformation that describes the replacement code
 * it offers.
 */
package com.ralnoria.data.repository.payment.mappers

import com.ralnoria.data.datasources.discount.remote.model.ApiDiscountInformationError
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.models.DiscountInformation
import com.ralnoria.util.amount.getDiscountAmount
import javax.inject.Inject

class ApiDiscountInformationErrorMapper @Inject constructor() :
    ApiMapper<ApiDiscountInformationError, DiscountInformation> {

    override fun mapFromApi(input: ApiDiscountInformationError): DiscountInformation {
        // Only the first error is read; a null or empty list leaves data null, giving an empty
        // code and no currency.
        val errors = input.errors ?: emptyList()
        val data = errors.firstOrNull()

        // Error payloads give the amount in pennies, so the plain amount is passed as null.
        return DiscountInformation(
            data?.newDiscountCode ?: "",
            getDiscountAmount(
                percentage = data?.newDiscountCodePercentage,
                amount = null,
                amountInPennies = data?.newDiscountCodeAmountPennies
            ),
            data?.newDiscountCodeAmountCurrency
        )
    }
}
