/*
 * Holds optional product details; each field defaults to null, and numeric fields accept any
 * Number, such as Int or Double.
 */
package com.ralnoria.presentation.heap

data class HeapProduct(
    val productId: Number? = null,
    val productName: String? = null,
    val productPrice: Number? = null,
    val productCurrency: String? = null,
    val productAvgRating: Number? = null,
    val productNumReviews: Number? = null,
    val productCategory: String? = null,
)
