/*
 * Fetches one page of orders of the given size. The repository's Boolean answer is wrapped in a
 * Result, so exceptions come back as failures.
 */
package com.ralnoria.usecases.orders

import com.ralnoria.repository.OrdersRepository
import javax.inject.Inject

class FetchOrderPage @Inject constructor(
    private val ordersRepository: OrdersRepository
) {

    suspend operator fun invoke(pageSize: Int): Result<Boolean> {
        return runCatching {
            ordersRepository.fetchOrderPage(pageSize)
        }
    }
}
