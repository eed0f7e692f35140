/*
 * Fetches SKU orderings per shipping country: a base ordering, a fallback ordering and one by tag
 * name. Each may return null and defaults forceRefresh to false.
 */
package com.ralnoria.repository

import com.ralnoria.models.SkuOrdering

interface SkuOrderingRepository {
    suspend fun getBaseOrdering(shippingCountryID: Int, forceRefresh: Boolean = false): SkuOrdering?

    suspend fun getFallbackOrdering(shippingCountryID: Int, forceRefresh: Boolean = false): SkuOrdering?

    suspend fun getTag(name: String, isTagonly: Boolean = false, shippingCountryID: Int, forceRefresh: Boolean = false): SkuOrdering?
}
