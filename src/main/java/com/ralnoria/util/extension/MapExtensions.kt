/*
 * Drops each entry whose key or value is null and returns a map typed as non-null.
 */
package com.ralnoria.util.extension

fun <K : Any, V : Any> nonNullablify(map: Map<out K?, V?>): Map<K, V> = map.mapNotNull {
    val key = it.key
    val value = it.value
    if (key != null && value != null) key to value else null
}.toMap()
