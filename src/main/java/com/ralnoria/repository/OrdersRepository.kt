/*
 * Serves orders as Flows for active, single and paginated views. Suspending calls fetch order
 * pages and dates, clear orders, change an order's recipient and pause or resume a subscription.
 */
package com.ralnoria.repository

import com.ralnoria.models.DomainOrder
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.util.Date

interface OrdersRepository {

    fun getActiveOrders(): Flow<List<DomainOrder>>

    fun getOrder(orderId: Int, forceRefresh: Boolean): Flow<DomainOrder?>

    /**
     * Fetches one page of pageSize orders and reports the outcome as a Boolean.
     */
    suspend fun fetchOrderPage(pageSize: Int): Boolean

    fun getPaginatedOrders(pageSize: Int): Flow<List<DomainOrder>>

    fun clearActiveOrdersFetchDate()

    suspend fun clearOrders()

    suspend fun fetchOrderDates(
        shippingCountryId: Int,
        filterDate: Date,
        postCode: String,
        productId: Int
    )

    suspend fun updateOrder(orderId: Int, recipientId: Int)

    /**
     * nextDelivery is nullable, so a resume can be requested without a date.
     */
    suspend fun resumeSubscription(
        orderId: Int,
        nextDelivery: LocalDate?
    )

    /**
     * reasonId is nullable, so a pause can be requested without a reason.
     */
    suspend fun pauseSubscription(orderId: Int, reasonId: Int?)
}
