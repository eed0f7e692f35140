/*
 * Translates addon types between the cache enum and the domain enum, one to one, with each
 * constant mapped to the constant of the same name.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.data.datasources.basket.model.LocalAddonType
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.models.DomainAddonType
import javax.inject.Inject

class LocalAddonTypeMapper @Inject constructor() : CacheMapper<LocalAddonType, DomainAddonType> {

    /**
     * The when has no else branch and is used as the result, so it must name every constant;
     * adding a constant to the cache enum stops this compiling until a branch is added.
     */
    override fun mapFromCache(input: LocalAddonType) = when (input) {
        LocalAddonType.DEFAULT -> DomainAddonType.DEFAULT
        LocalAddonType.VASE -> DomainAddonType.VASE
        LocalAddonType.POT -> DomainAddonType.POT
        LocalAddonType.STANDARD_GIFT_CARD -> DomainAddonType.STANDARD_GIFT_CARD
        LocalAddonType.PREMIUM_GIFT_CARD -> DomainAddonType.PREMIUM_GIFT_CARD
    }

    /**
     * This is the inverse of mapFromCache; keep both in step so that a value survives a round trip
     * through the cache unchanged.
     */
    override fun mapToCache(input: DomainAddonType) = when (input) {
        DomainAddonType.DEFAULT -> LocalAddonType.DEFAULT
        DomainAddonType.VASE -> LocalAddonType.VASE
        DomainAddonType.POT -> LocalAddonType.POT
        DomainAddonType.STANDARD_GIFT_CARD -> LocalAddonType.STANDARD_GIFT_CARD
        DomainAddonType.PREMIUM_GIFT_CARD -> LocalAddonType.PREMIUM_GIFT_CARD
    }

}
