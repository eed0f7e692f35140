/*
 * Converts a nullable epoch-millisecond Long to a Date, passing null through.
 */
@file:JvmName("CacheMapperKt")

package com.ralnoria.data.io.cache.util

import java.util.Date

fun Long?.toDate() = this?.let { Date(it) }
