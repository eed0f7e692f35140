package com.ralnoria.data.datasources.dates.remote

import com.ralnoria.data.datasources.ResourceArray
import com.ralnoria.data.datasources.dates.remote.model.DeliveryDateAttributes

import java.time.LocalDate

import retrofit2.http.GET
import retrofit2.http.Query

interface RemoteDatesSource {

    /**
     * Get a list of available delivery dates based on a given SkuID, Shipping Country, Shipping Option (optional) days limit (optional) and a start date (optional)
     *
     * @param skuId Unique identifier for the product
     * @param shippingCountryId    Shipping country ID
     * @param daysLimit     A limit for the number of dates to return
     * @param fromDate      From Date
     * @param postcode       User's postcode (optional)
     * @param shippingOptionId Shipping Option (optional)
     *
     * @return ResourceArray<DeliveryDateAttributes>
     */

    @GET("v2/availability/delivery_dates")
    suspend fun getDates(
        @Query(QUERY_SKU_ID) skuId: Int,
        @Query(QUERY_SHIPPING_COUNTRY_ID) shippingCountryId: Int,
        @Query(QUERY_DAYS_LIMIT) daysLimit: Long? = null,
        @Query(QUERY_FROM_DATE) fromDate: LocalDate? = null,
        @Query(QUERY_POSTCODE) postcode: String? = null,
        @Query(QUERY_SHIPPING_OPTION_ID) shippingOptionId: Int? = null,
    ): ResourceArray<DeliveryDateAttributes>

    /**
     * These are the exact wire names of the query keys; renaming one changes the request.
     */
    companion object {
        const val QUERY_SKU_ID = "sku_id"
        const val QUERY_SHIPPING_COUNTRY_ID = "shipping_country_id"
        const val QUERY_DAYS_LIMIT = "days"
        const val QUERY_FROM_DATE = "from_date"
        const val QUERY_POSTCODE = "postcode"
        const val QUERY_SHIPPING_OPTION_ID = "shipping_option_id"
    }
}
