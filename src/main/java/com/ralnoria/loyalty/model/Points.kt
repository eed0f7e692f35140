/*
 * Three integer point counts, each defaulting to zero; nothing here makes total equal pending plus
 * available.
 */
package com.ralnoria.loyalty.model

data class Points(
    val pending: Int = 0,
    val available: Int = 0,
    val total: Int = 0,
)
