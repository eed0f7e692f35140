/*
 * Fetches the purchase timer for the signed-in user's email, or else the guest email from the
 * first emitted basket configs. Any error, including having neither email, is returned as a failed
 * Result rather than thrown.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.auth.usecase.GetUser
import com.ralnoria.basket.model.PurchaseTimer
import com.ralnoria.basket.repository.PurchaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class CreatePurchaseTimer @Inject constructor(
    private val getBasketConfigs: GetPurchaseConfigs,
    private val getUser: GetUser,
    private val purchaseRepository: PurchaseRepository,
) {

    suspend operator fun invoke(): Result<PurchaseTimer> {
        return try {
            // Only the first emission is read; the flow is not collected any further.
            val configs = getBasketConfigs().first()
            val email = getUser()
                .getOrNull()
                ?.email
                ?: configs.guestUserEmail
                ?: throw IllegalStateException("No user found")

            purchaseRepository.getPurchaseTimer(email).let { Result.success(it) }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
