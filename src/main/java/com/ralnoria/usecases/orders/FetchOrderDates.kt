/*
 * Asks the orders repository to fetch order dates for one country, post code and product, starting
 * from filterDate. It returns nothing, and exceptions are not caught.
 */
package com.ralnoria.usecases.orders

import com.ralnoria.repository.OrdersRepository
import java.util.Date
import javax.inject.Inject

class FetchOrderDates @Inject constructor(
    private val ordersRepository: OrdersRepository,
) {
    suspend operator fun invoke(
        shippingCountryId: Int,
        filterDate: Date,
        postCode: String,
        productId: Int
    ) {
        ordersRepository.fetchOrderDates(
            shippingCountryId,
            filterDate,
            postCode,
            productId
        )
    }
}
