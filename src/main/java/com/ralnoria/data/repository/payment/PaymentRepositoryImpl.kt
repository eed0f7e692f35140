/*
 * Answers payment questions by delegating to a local country source, remote config and a discounts
 * API. A discount lookup runs from the API through ApiDiscountInformationMapper into a
 * DiscountInformation. That result is also written into BWPreferences before it is returned.
 */
package com.ralnoria.data.repository.payment

import com.ralnoria.common.BWPreferences
import com.ralnoria.data.datasources.country.LocalCountrySource
import com.ralnoria.data.datasources.discount.remote.DiscountsApi
import com.ralnoria.data.datasources.remoteconfig.RemoteConfigSource
import com.ralnoria.data.repository.payment.mappers.ApiDiscountInformationMapper
import com.ralnoria.models.DiscountInformation
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.repository.PaymentRepository
import javax.inject.Inject

class PaymentRepositoryImpl @Inject constructor(
    private val localCountrySource: LocalCountrySource,
    private val remoteConfigSource: RemoteConfigSource,
    private val discountsApi: DiscountsApi,
    private val apiDiscountInformationMapper: ApiDiscountInformationMapper
) : PaymentRepository {

    /**
     * An unknown country code, or a country with no user country or no enabled methods, yields an
     * empty list rather than null.
     */
    override fun getSupportedPaymentMethods(countryCode: Int): List<PaymentMethodType> =
        localCountrySource.getCountry(countryCode)
            ?.userCountry
            ?.enabledPaymentMethods
            ?: emptyList()

    override fun isGiftVoucherEnabled(): Boolean =
        remoteConfigSource.isGiftVoucherEnabled()

    @Deprecated("This function will not work until Retrofit OkHttp Interceptors are " +
                "added on data/di/NetworkModule")
    override suspend fun getDiscountInformation(
        discount: String,
        email: String?,
        productId: String?,
        deliveryDate: String?,
        countryId: Int?
    ): DiscountInformation = apiDiscountInformationMapper.mapFromApi(
        discountsApi.getDiscountInformation(
            discount,
            email,
            productId,
            deliveryDate,
            countryId
        )
    ).also {
        // Stores whether the amount is fixed, its calculated value and whether it is combinable.
        // This runs only after the API call and mapping succeed, so nothing is stored if either
        // throws.
        BWPreferences.setDiscountData(
            it.amount.isFixedAmount(),
            it.amount.calculate(),
            it.isCombinable
        )
    }

    /**
     * Reads the flag straight from remote config with no local override.
     */
    override fun getScaEnabledMyAccount(): Boolean =
        remoteConfigSource.getScaEnabledMyAccount()
}
