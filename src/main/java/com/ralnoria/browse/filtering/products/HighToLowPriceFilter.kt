/*
 * Sort option ordering products by starting price converted to float, highest price first.
 */
package com.ralnoria.browse.filtering.products

import com.ralnoria.models.DomainProduct

data object HighToLowPriceFilter : ProductsFilter.Sort() {
    override fun filter(products: List<DomainProduct>): List<DomainProduct> = products.sortedByDescending { it.startPrice.toFloat() }
}
