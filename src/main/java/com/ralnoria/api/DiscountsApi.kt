/*
 * Declares a discount lookup by code and email, with optional product, delivery date, country and
 * deeplink flag; it returns nothing, so its outcome goes through the response argument.
 */
package com.ralnoria.api

import com.ralnoria.model.Product
import java.util.Date

interface DiscountsApi {
    fun getDiscountInformation(discount:String?,
                               email:String?,
                               product: Product?=null,
                               deliveryDate: Date?=null,
                               countryId: Int?=null,
                               isDeeplink: Boolean?=null,
                               response: Response?)
}
