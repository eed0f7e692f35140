/*
 * Loads discount information from DiscountsRemoteSource, maps it with ApiDiscountInformationMapper
 * and stores the result in BWPreferences instead of returning it.
 */
package com.ralnoria.core.repository.discounts

import com.ralnoria.common.BWPreferences
import com.ralnoria.data.repository.payment.mappers.ApiDiscountInformationMapper
import com.ralnoria.model.Product
import java.util.Date
import javax.inject.Inject

class DiscountsRepository @Inject constructor(
    private val remoteSource: DiscountsRemoteSource,
    private val apiDiscountInformationMapper: ApiDiscountInformationMapper,
) {

    suspend fun getDiscountInformation(
        discount: String?,
        email: String?,
        product: Product? = null,
        deliveryDate: Date? = null,
        countryId: Int? = null,
        isDeeplink: Boolean? = null,
    ) {
        remoteSource.getDiscountInformation(discount, email, product, deliveryDate, countryId, isDeeplink)
            .let(apiDiscountInformationMapper::mapFromApi)
            .run {
                // Saves whether the mapped amount is fixed, its calculated value and whether the
                // discount can be combined. Any exception from the remote call propagates before
                // anything is stored.
                BWPreferences.setDiscountData(amount.isFixedAmount(), amount.calculate(), isCombinable)
            }
    }

}
