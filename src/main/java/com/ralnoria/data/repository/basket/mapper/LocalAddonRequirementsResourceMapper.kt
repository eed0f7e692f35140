/*
 * Copies the minimum, the maximum and the default addon id between the cached and domain forms of
 * addon requirements, field for field, in both directions.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.data.datasources.basket.model.LocalAddonRequirementsResource
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.models.DomainAddonRequirementsResource
import javax.inject.Inject

class LocalAddonRequirementsResourceMapper @Inject constructor() :
    CacheMapper<LocalAddonRequirementsResource, DomainAddonRequirementsResource> {

    /**
     * The arguments are passed by position, so their order must match each constructor's parameter
     * order; if min and max share a type, swapping them would still compile.
     */
    override fun mapFromCache(input: LocalAddonRequirementsResource): DomainAddonRequirementsResource =
        DomainAddonRequirementsResource(
            input.min,
            input.max,
            input.defaultAddonId
        )

    override fun mapToCache(input: DomainAddonRequirementsResource): LocalAddonRequirementsResource =
        LocalAddonRequirementsResource(
            input.min,
            input.max,
            input.defaultAddonId
        )
}
