/*
 * Sends delivery requests to the server through APIClient. fetchDates asks for dates for a
 * country, optional filter date, postcode and SKU, and updateDelivery changes a delivery's date,
 * gift message or shipping option. Each call runs inside runApiSuspend, whose lambda argument is
 * passed as the last parameter of the APIClient method.
 */
package com.ralnoria.data.datasources.delivery

import com.ralnoria.api.APIClient
import com.ralnoria.data.datasources.runApiSuspend
import java.time.LocalDate
import java.util.Date
import javax.inject.Inject

class RemoteDeliverySource  @Inject constructor(private val apiClient: APIClient) {
    suspend fun fetchDates(
        shippingCountryId: Int,
        filterDate: Date?,
        postCode: String?,
        skuId: Int
    ) = runApiSuspend {
        apiClient.getDates(shippingCountryId, filterDate, postCode, skuId, it)
    }

    suspend fun updateDelivery(
        deliveryId: Number?,
        date: LocalDate?,
        giftMessage: String?,
        shouldUpdateAllDeliveries: Boolean,
        shippingOptionId: Int?
    ) =
        runApiSuspend {
            apiClient.updateDelivery(
                deliveryId,
                date,
                giftMessage,
                shouldUpdateAllDeliveries,
                shippingOptionId,
                it
            )
        }
}
