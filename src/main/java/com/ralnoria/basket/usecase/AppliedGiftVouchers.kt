/*
 * Returns the repository's applied gift vouchers in a Result, so an exception becomes a failure.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.GiftVoucher
import com.ralnoria.basket.repository.BasketRepository
import javax.inject.Inject

class AppliedGiftVouchers @Inject constructor(
    private val basketRepository: BasketRepository
) {

    operator fun invoke(): Result<List<GiftVoucher>?> =
        kotlin.runCatching { basketRepository.appliedVouchers() }

}
