/*
 * Suspends while the orders repository clears its stored fetch date for active orders.
 */
package com.ralnoria.usecases.orders

import com.ralnoria.repository.OrdersRepository
import javax.inject.Inject

class ClearActiveOrdersFetchDate @Inject constructor(
    private val ordersRepository: OrdersRepository
) {

    suspend operator fun invoke() {
        return ordersRepository.clearActiveOrdersFetchDate()
    }
}
