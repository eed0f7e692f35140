/*
 * Sort on a boolean key: false sorts before true, so products with zero ratings come first.
 */
package com.ralnoria.browse.filtering.products

import com.ralnoria.models.DomainProduct

data object WhatsNewFilter : ProductsFilter.Sort() {
    override fun filter(products: List<DomainProduct>): List<DomainProduct> = products.sortedBy { it.ratingCount.toInt() > 0 }
}
