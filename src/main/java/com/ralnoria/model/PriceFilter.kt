/*
 * Holds a price range as a minimum and a maximum, both Double.
 */
package com.ralnoria.model

data class PriceFilter(val minPrice: Double, val maxPrice: Double) {
}
