/*
 * Serves SKU orderings from a local DAO cache and fills that cache from a remote source when it is
 * empty or when a refresh is forced. Each public getter funnels into findOrdering with a type key
 * from DefaultTypes, and tag lookups also pass the tag name. The cache is looked up only by type
 * and value, so shippingCountryID matters only during a refresh.
 */
package com.ralnoria.data.repository.sku_ordering

import com.ralnoria.data.datasources.ordering.local.CacheOrderingMapper
import com.ralnoria.data.datasources.ordering.remote.ApiOrderingMapper
import com.ralnoria.data.datasources.ordering.remote.RemoteSkuOrderingsSource
import com.ralnoria.data.io.cache.dao.ordering.SkuOrderingsDao
import com.ralnoria.models.SkuOrdering
import com.ralnoria.repository.SkuOrderingRepository
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

class SkuOrderingRepositoryImpl @Inject constructor(
    private val localSkuOrderingsSource: SkuOrderingsDao,
    private val cacheOrderingMapper: CacheOrderingMapper,
    private val remoteSkuOrderingsSource: RemoteSkuOrderingsSource?,
    private val apiOrderingMapper: ApiOrderingMapper
) : SkuOrderingRepository {

    override suspend fun getBaseOrdering(
        shippingCountryID: Int,
        forceRefresh: Boolean
    ): SkuOrdering? {
        return findOrdering(shippingCountryID, forceRefresh, DefaultTypes.BASE)
    }

    override suspend fun getFallbackOrdering(
        shippingCountryID: Int,
        forceRefresh: Boolean
    ): SkuOrdering? {
        return findOrdering(shippingCountryID, forceRefresh, DefaultTypes.FALLBACK)
    }

    override suspend fun getTag(
        name: String,
        isTagonly: Boolean,
        shippingCountryID: Int,
        forceRefresh: Boolean
    ): SkuOrdering? {
        // isTagonly picks the "tagonly" key instead of "tag"; either way the tag name is passed as
        // the typeValue.
        val type = if (isTagonly) DefaultTypes.TAGONLY else DefaultTypes.TAG
        return findOrdering(shippingCountryID, forceRefresh, type, name)
    }

    private suspend fun findOrdering(
        shippingCountryID: Int,
        forceRefresh: Boolean,
        type: String,
        typeValue: String = ""
    ): SkuOrdering? {

        // A refresh only happens if the cache holds no rows at all or the caller passes
        // forceRefresh. Rows already fetched for another country are returned unchanged.
        val hasCachedEntities = localSkuOrderingsSource.getEntityCount() != 0

        if (hasCachedEntities.not() || forceRefresh) {
            refreshOrderings(shippingCountryID)
        }

        // The base and fallback lookups rely on the default typeValue. A null result means no
        // cached row matched.
        val cacheEntity = localSkuOrderingsSource.findOrderingBy(type, typeValue)

        return cacheEntity?.let { cacheOrderingMapper.mapFromCache(it) }
    }

    private suspend fun refreshOrderings(shippingCountryID: Int) {
        // If no remote source was injected, this throws out of whichever getter needed a refresh.
        if (remoteSkuOrderingsSource == null) throw UnsupportedOperationException()

        // The cache is cleared before the fetch. When an HttpException is caught, the cache stays
        // empty, so the next call sees a count of 0 and tries again. Other exceptions are not
        // caught and propagate to the caller.
        localSkuOrderingsSource.deleteAll()
        try {
            val skuOrderingsResponse = remoteSkuOrderingsSource.skuOrderings(shippingCountryID)

            localSkuOrderingsSource.insertAll(skuOrderingsResponse.orderings.map {
                apiOrderingMapper.mapFromApi(it)
            })
        } catch (error: HttpException) {
            Timber.e(error, "A HttpException has occurred")
        }
    }

    /**
     * These strings are the type keys passed to findOrderingBy.
     */
    object DefaultTypes {
        const val BASE = "base"
        const val FALLBACK = "fallback"
        const val TAG = "tag"
        const val TAGONLY = "tagonly"
    }
}
