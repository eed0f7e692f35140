package com.ralnoria.repository

import com.ralnoria.models.DiscountInformation
import com.ralnoria.models.PaymentMethodType

interface PaymentRepository {

    /**
     * The country is passed as an Int here, not a country code string.
     */
    fun getSupportedPaymentMethods(countryCode: Int): List<PaymentMethodType>

    val isGiftVoucherEnabled: Boolean

    val scaEnabledMyAccount: Boolean

    /**
     * countryId is the only nullable argument; product id and delivery date are strings.
     */
    suspend fun getDiscountInformation(
        discount: String,
        email: String,
        productId: String,
        deliveryDate: String,
        countryId: Int?
    ): DiscountInformation

}
