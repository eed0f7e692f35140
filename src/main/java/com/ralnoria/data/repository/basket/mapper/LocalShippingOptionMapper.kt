/*
 * Converts shipping options between the cached LocalShippingOption and DomainShippingOption,
 * handing the nested shipping method to LocalShippingMethodMapper. A missing method stays null in
 * both directions and is not replaced with an empty one.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.data.datasources.basket.model.LocalShippingMethod
import com.ralnoria.data.datasources.basket.model.LocalShippingOption
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.models.DomainShippingMethod
import com.ralnoria.models.DomainShippingOption

import javax.inject.Inject

class LocalShippingOptionMapper @Inject constructor(
    private val localShippingMethodMapper: LocalShippingMethodMapper
) : CacheMapper<LocalShippingOption, DomainShippingOption> {

    override fun mapFromCache(input: LocalShippingOption): DomainShippingOption = DomainShippingOption(
        id = input.id,
        price = input.price,
        collectionId = input.collectionId,
        shippingMethodId = input.shippingMethodId,
        countryCode = input.countryCode,
        isEmail = input.isEmail,
        originalShippingOptionId = input.originalShippingOptionId,
        shippingMethod = input.shippingMethod?.let { localShippingMethodMapper.mapFromCache(it) }
    )

    /**
     * Writing fills a null id with 0 and turns collectionId and shippingMethodId into doubles.
     * mapFromCache copies these fields back as stored, so a null id reads back as 0.
     */
    override fun mapToCache(input: DomainShippingOption): LocalShippingOption = LocalShippingOption(
        id = input.id ?: 0,
        price = input.price,
        collectionId = input.collectionId?.toDouble(),
        shippingMethodId = input.shippingMethodId?.toDouble(),
        countryCode = input.countryCode,
        isEmail = input.isEmail,
        originalShippingOptionId = input.originalShippingOptionId,
        shippingMethod = input.shippingMethod?.let { localShippingMethodMapper.mapToCache(it) }
    )
}
