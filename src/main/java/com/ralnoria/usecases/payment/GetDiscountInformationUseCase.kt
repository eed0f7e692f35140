/*
 * Forwards a discount code to the payment repository, with optional email, product, delivery date
 * and country id, and returns its result as is; omitted arguments are sent as null.
 */
package com.ralnoria.usecases.payment

import com.ralnoria.repository.PaymentRepository

import javax.inject.Inject

class GetDiscountInformationUseCase @Inject constructor(
    private val paymentRepository: PaymentRepository
) {

    suspend operator fun invoke(
        discount: String,
        email: String? = null,
        productId: String? = null,
        deliveryDate: String? = null,
        countryId: Int? = null
    ) = paymentRepository.getDiscountInformation(discount, email, productId, deliveryDate, countryId)
}
