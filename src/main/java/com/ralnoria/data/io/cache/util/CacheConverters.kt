/*
 * Converts lists to and from one comma-joined string for cache storage.
 */
package com.ralnoria.data.io.cache.util

class CacheConverters {
    /**
     * Blank pieces are dropped, so an empty string gives an empty list, and a non-numeric piece
     * makes toInt throw NumberFormatException.
     */
    fun listOfIntsFromString(value: String?) = value
        ?.split(LIST_SEPARATOR)
        ?.filter { it.isNotBlank() }
        ?.map(String::toInt)

    fun listOfIntsToString(input: List<Int>?) = input?.joinToString(LIST_SEPARATOR)

    /**
     * Blank pieces are kept here, so an empty string gives a list holding one empty string.
     */
    fun listOfStringsFromString(value: String?) = value?.split(LIST_SEPARATOR)
    fun listOfStringsToString(input: List<String>?) = input?.joinToString(LIST_SEPARATOR)

    private companion object {
        @Deprecated("")
        const val LIST_SEPARATOR = ","
    }
}
