/*
 * Retrofit interface for the order endpoints: listing orders with cursor paging and a state
 * filter, following pagination links, reading one order, updating it, and pausing or resuming a
 * subscription. Retrofit generates the implementation, and each call is a suspend function, so it
 * must be called from a coroutine. The bracketed query keys are kept as constants in the companion
 * object. Enum arguments are sent through toString, so the lowercase constant names are the values
 * that go on the wire.
 */
package com.ralnoria.data.datasources.orders.remote

import com.ralnoria.data.datasources.orders.remote.model.request.UpdateOrderRequest
import com.ralnoria.data.datasources.orders.remote.model.response.ApiOrder
import com.ralnoria.data.datasources.orders.remote.model.response.ApiOrders
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface RemoteOrderSource {

    /**
     * Return a list of orders for a customer, optionally sorted, paged and filtered by state.
     */
    @GET("v2/orders?include=product.deliveries,shipping_address,sku.bouquet_images")
    suspend fun getOrders(
        @Query(QUERY_PAGE_SORT) pageSort: PageSort? = null,
        @Query(QUERY_PAGE_SIZE) pageSize: Int? = null,
        @Query(QUERY_PAGE_BEFORE) pageBefore: String? = null,
        @Query(QUERY_PAGE_AFTER) pageAfter: String? = null,
        @Query(QUERY_FILTER_STATE) filterState: FilterState? = null
    ): ApiOrders

    /**
     * Fetch a page (before or after) using the link provided for pagination.
     */
    @GET
    suspend fun getOrderPage(@Url url: String): ApiOrders

    /**
     * Unlike the list call, this request includes the shipping method, carrier, country,
     * collection and add-on relations plus scheduled deliveries, so a single order carries more
     * related data than list results do.
     */
    @GET("v2/orders/{order_id}?include=product.deliveries,shipping_address,shipping_option.shipping_method.carrier,shipping_option.shipping_method.shipping_country,sku.bouquet_images,sku.collection,addon_sku,addon_skus&include_scheduled_deliveries=true")
    suspend fun getOrder(@Path("order_id") orderId: Int): ApiOrder

    @PUT("v2/orders/{order_id}?include=shipping_address")
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun updateOrder(
        @Path("order_id") orderId: Int,
        @Body body: UpdateOrderRequest
    ): ApiOrder

    /**
     * Returns Response<Unit> so the caller can read the HTTP status; a null reasonId leaves the
     * query parameter out.
     */
    @PUT("v2/orders/{order_id}/pause")
    suspend fun pauseSubscription(
        @Path("order_id") orderId: Int,
        @Query(QUERY_REASON_ID) reasonId: Int? = null
    ): Response<Unit>

    /**
     * With no return type the response body is discarded; a null nextDelivery is left out of the
     * query.
     */
    @PUT("v2/orders/{order_id}/resume")
    suspend fun resumeSubscription(
        @Path("order_id") orderId: Int,
        @Query(QUERY_NEXT_DELIVERY) nextDelivery: String? = null
    )

    companion object {
        const val QUERY_PAGE_SORT = "page[sort]"
        const val QUERY_PAGE_SIZE = "page[size]"
        const val QUERY_PAGE_BEFORE = "page[before]"
        const val QUERY_PAGE_AFTER = "page[after]"
        const val QUERY_FILTER_STATE = "filter[order_api_state]"
        const val QUERY_NEXT_DELIVERY = "data[attributes][product_attributes][next_delivery]"
        const val QUERY_REASON_ID = "data[attributes][reason_id]"
    }

    enum class PageSort {
        asc, desc;
    }

    enum class FilterState {
        active, inactive
    }
}
