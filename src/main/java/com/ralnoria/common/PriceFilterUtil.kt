/*
 * Holds one global price range and keeps only the products whose price falls within it, inclusive.
 */
package com.ralnoria.common

import com.ralnoria.model.PriceFilter
import com.ralnoria.model.Product

object PriceFilterUtil {

    var priceFilter: PriceFilter? = null

    fun filterOnPrice(products: ArrayList<Product>): ArrayList<Product> {
        if (products.isEmpty()) return products
        // An empty list or unset filter returns the same list instance; otherwise a new list is
        // built.
        val filter = priceFilter ?: return products
        return products.filterTo(arrayListOf()) {
            // A non-Int duration counts as 0; with a range of 10 to 20, prices of exactly 10 and
            // 20 are kept.
            it.getPrice((it.duration as? Int).getOrZero(), true).toDouble() >= filter.minPrice &&
                it.getPrice((it.duration as? Int).getOrZero(), true).toDouble() <= filter.maxPrice
        }
    }
}
