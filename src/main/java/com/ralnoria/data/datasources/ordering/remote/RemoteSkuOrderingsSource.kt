/*
 * Retrofit interface that fetches SKU orderings for a shipping country, e.g. GET
 * sku-ordering?shipping_country_id=3, decoded as ApiSkuOrderings.
 */
package com.ralnoria.data.datasources.ordering.remote

import com.ralnoria.data.datasources.ordering.remote.model.ApiSkuOrderings
import retrofit2.http.GET
import retrofit2.http.Query

interface RemoteSkuOrderingsSource {

    @GET("sku-ordering")
    suspend fun skuOrderings(@Query("shipping_country_id") shippingCountryID: Int): ApiSkuOrderings
}
