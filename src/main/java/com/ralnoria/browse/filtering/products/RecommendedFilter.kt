/*
 * Sort option that keeps the default order by returning the input list itself, unchanged.
 */
package com.ralnoria.browse.filtering.products

import com.ralnoria.models.DomainProduct

data object RecommendedFilter : ProductsFilter.Sort() {
    override fun filter(products: List<DomainProduct>): List<DomainProduct> = products
}
