/*
 * Two-way conversion between a cached value and its raw form; either direction throws
 * UnsupportedOperationException unless overridden.
 */
package com.ralnoria.data.io.cache.util

interface CacheSerialiser<Cache, Raw> {
    fun serialise(input : Cache) : Raw {
        throw UnsupportedOperationException()
    }
    fun deserialise(input : Raw) : Cache {
        throw UnsupportedOperationException()
    }
}
