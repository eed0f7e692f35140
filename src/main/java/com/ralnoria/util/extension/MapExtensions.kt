package com.ralnoria.util.extension

/**
 * Entries with a null key or a null value are dropped entirely.
 */
fun <K : Any, V : Any> Map<K?, V?>.nonNullablify(): Map<K, V> = mapNotNull {
    val key = it.key
    val value = it.value
    if (key != null && value != null) key to value else null
}.toMap()
