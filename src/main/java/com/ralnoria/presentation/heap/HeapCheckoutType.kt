/*
 * Enumerates where a checkout was started, each entry carrying its string value.
 */
package com.ralnoria.presentation.heap

enum class HeapCheckoutType(val value: String) {
    None(""),
    ProductDetails("productDetailModal"),
    Carousel("carousel"),
    ProductReviews("productReviewsModal")
}
