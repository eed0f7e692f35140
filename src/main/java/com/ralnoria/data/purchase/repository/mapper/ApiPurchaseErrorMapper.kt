/*
 * Turns each entry of an API purchase error response into a PurchaseError, one per entry and in
 * order. It separates only unavailable add-ons from every other failure.
 */
package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.basket.model.error.PurchaseError
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.data.io.network.error.model.ApiError
import com.ralnoria.data.purchase.model.ApiPurchaseErrorData
import javax.inject.Inject

internal class ApiPurchaseErrorMapper @Inject constructor() :
    ApiMapper<ApiError<ApiPurchaseErrorData>, List<PurchaseError>> {

    override fun mapFromApi(input: ApiError<ApiPurchaseErrorData>): List<PurchaseError> =
        input.errors.map {
            // The flag is read from the error data itself, and every entry without it becomes
            // UnknownError with its detail and title.
            if (it.isAddonNotAvailableError) {
                PurchaseError.AddonNotAvailable(
                    it.detail,
                    it.title,
                )
            } else {
                PurchaseError.UnknownError(
                    it.detail,
                    it.title
                )
            }
        }
}
