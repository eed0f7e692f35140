package com.ralnoria.repository

import com.ralnoria.models.DiscountInformation
import com.ralnoria.models.PaymentMethodType

interface PaymentRepository {

    /**
     * The country is passed as an Int here, not a country code string.
     */
    fun getSupportedPaymentMethods(countryCode: Int): List<PaymentMethodType>

    fun isGiftVoucherEnabled(): Boolean

    fun getScaEnabledMyAccount(): Boolean

    /**
     * Only the code is required; product id and delivery date are strings.
     */
    suspend fun getDiscountInformation(
        discount: String,
        email: String?,
        productId: String?,
        deliveryDate: String?,
        countryId: Int?
    ): DiscountInformation

}
