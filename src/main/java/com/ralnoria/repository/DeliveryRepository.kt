/*
 * Declares delivery scheduling operations: synchronous reads of server time, replacement shipping
 * options and whether a date is deliverable, plus suspending calls that fetch dates, list delivery
 * dates, compute the next delivery and update an existing delivery. fetchDates returns Unit, so
 * any data it fetches is not handed back to the caller.
 */
package com.ralnoria.repository

import com.ralnoria.models.DomainDeliveryDate
import com.ralnoria.models.DomainNextDelivery
import com.ralnoria.models.DomainProduct
import com.ralnoria.models.DomainRecipient
import com.ralnoria.models.DomainShippingOption
import java.time.LocalDate
import java.util.Date

interface DeliveryRepository {

    fun serverNowTime(): Date

    /**
     * The return type is nullable, so callers must handle a missing replacement option.
     */
    fun getReplacementShippingOption(date: LocalDate,
                                     shippingOptionId: Int): DomainShippingOption?

    fun isDateDeliverable(date: Date,
                          productStartDate: Date?,
                          productEndDate: Date?,
                          shippingOptionId: Int?): Boolean

    /**
     * This overload takes whole product and shipping option objects; the other takes raw nullable
     * product date bounds and an optional shipping option id.
     */
    fun isDateDeliverable(date: Date,
                          product: DomainProduct,
                          shippingOption: DomainShippingOption): Boolean

    suspend fun fetchDates(shippingCountryId: Int,
                           filterDate: Date?,
                           postCode: String?,
                           productId: Int)

    /**
     * deliveryId is a Number rather than an Int, and date, giftMessage and shippingOptionId are
     * nullable, so callers may pass null for any of them.
     */
    suspend fun updateDelivery(deliveryId: Number,
                               date: LocalDate?,
                               giftMessage: String?,
                               shouldUpdateAllDeliveries: Boolean,
                               shippingOptionId: Int?)

    /**
     * Only skuId and shippingCountryId are required; every other filter defaults to null, so
     * getDeliveryDates(sku, country) is a valid call.
     */
    suspend fun getDeliveryDates(skuId: Int,
                                 shippingCountryId: Int,
                                 daysLimit: Long? = null,
                                 fromDate: LocalDate? = null,
                                 postcode: String? = null,
                                 shippingOptionId: Int? = null): List<DomainDeliveryDate>


    /**
     * Every argument except shippingCountryId and forceRefresh is nullable, including the three
     * Boolean checks, so each check has null as a third value besides true and false.
     */
    suspend fun getNextDelivery(shippingCountryId: Int,
                                postCode: String?,
                                product: DomainProduct?,
                                country: String?,
                                startDate: Date?,
                                checkIfDeliverable: Boolean?,
                                recipient: DomainRecipient?,
                                checkDefaultToNonFree: Boolean?,
                                checkProductsAvailability: Boolean?,
                                forceRefresh: Boolean): DomainNextDelivery

}
