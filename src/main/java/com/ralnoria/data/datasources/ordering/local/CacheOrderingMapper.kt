/*
 * Turns a cached SkuOrderingEntity into the SkuOrdering model, copying id, SKU ids, type, type
 * value and user segment id by position without any conversion.
 */
package com.ralnoria.data.datasources.ordering.local

import com.ralnoria.data.io.cache.model.ordering.SkuOrderingEntity
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.models.SkuOrdering
import javax.inject.Inject

class CacheOrderingMapper @Inject constructor() : CacheMapper<SkuOrderingEntity, SkuOrdering> {

    override fun mapFromCache(input: SkuOrderingEntity) =
            SkuOrdering(input.id, input.skuIds, input.type, input.typeValue, input.userSegmentId)
}
