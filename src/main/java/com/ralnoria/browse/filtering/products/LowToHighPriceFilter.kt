/*
 * Sort option ordering products by starting price converted to float, cheapest first.
 */
package com.ralnoria.browse.filtering.products

import com.ralnoria.models.DomainProduct

data object LowToHighPriceFilter : ProductsFilter.Sort() {
    override fun filter(products: List<DomainProduct>): List<DomainProduct> = products.sortedBy { it.startPrice.toFloat() }
}
