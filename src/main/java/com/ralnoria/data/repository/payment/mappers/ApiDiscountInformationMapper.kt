/*
 * Maps a successful discount API response into the DiscountInformation domain model.
 */
package com.ralnoria.data.repository.payment.mappers

import com.ralnoria.data.datasources.discount.remote.model.ApiDiscountInformation
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.models.DiscountInformation
import com.ralnoria.util.amount.getDiscountAmount
import javax.inject.Inject

class ApiDiscountInformationMapper @Inject constructor() :
    ApiMapper<ApiDiscountInformation, DiscountInformation> {

    override fun mapFromApi(input: ApiDiscountInformation): DiscountInformation {
        // Every field comes from the nested attributes, and a missing data or attributes object
        // gives an empty code with null inputs. Here the plain amount is passed and
        // amountInPennies is null, the reverse of the error mapper.
        return DiscountInformation(
            input.apiDiscountData?.apiDiscountAttributes?.code ?: "",
            getDiscountAmount(
                percentage = input.apiDiscountData?.apiDiscountAttributes?.percentage,
                amount = input.apiDiscountData?.apiDiscountAttributes?.amount,
                amountInPennies = null
            ),
            input.apiDiscountData?.apiDiscountAttributes?.amountCurrency
        )
    }
}
