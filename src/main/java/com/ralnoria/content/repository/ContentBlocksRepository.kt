/*
 * Declares the suspend source of home content blocks for a given shipping country.
 */
package com.ralnoria.content.repository

import com.ralnoria.content.model.ContentBlock
import com.ralnoria.shipping_country.model.ShippingCountryCode

interface ContentBlocksRepository {
    suspend fun getHomeContent(shippingCountry: ShippingCountryCode): List<ContentBlock>
}
