/*
 * Converts an ApiOrdering parsed from the network into a SkuOrderingEntity for the cache, copying
 * all five fields unchanged, so missing JSON keys arrive as ApiOrdering's defaults.
 */
package com.ralnoria.data.datasources.ordering.remote

import com.ralnoria.data.datasources.ordering.remote.model.ApiOrdering
import com.ralnoria.data.io.cache.model.ordering.SkuOrderingEntity
import com.ralnoria.data.io.network.ApiMapper
import javax.inject.Inject

class ApiOrderingMapper @Inject constructor() : ApiMapper<ApiOrdering, SkuOrderingEntity> {

    override fun mapFromApi(input: ApiOrdering) =
            SkuOrderingEntity(input.id, input.skuIds, input.type, input.typeValue, input.userSegmentId)
}
