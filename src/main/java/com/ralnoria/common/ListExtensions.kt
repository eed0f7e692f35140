package com.ralnoria.common

/**
 * False for an empty list.
 */
fun <T> List<T>.anyMatch(predicate: (T) -> Boolean): Boolean = any(predicate)
