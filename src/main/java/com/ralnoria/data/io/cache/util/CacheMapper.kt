/*
 * Generic two-way mapper between a cache type and another type; each direction throws
 * UnsupportedOperationException unless an implementer overrides it.
 */
package com.ralnoria.data.io.cache.util

interface CacheMapper<Cache, Other> {
    fun mapFromCache(input : Cache) : Other {
        throw UnsupportedOperationException()
    }

    fun mapToCache(input : Other) : Cache {
        throw UnsupportedOperationException()
    }
}
