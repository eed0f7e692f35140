/*
 * Common contract where each option maps a product list to a result list, split into Filter and
 * Sort kinds.
 */
package com.ralnoria.browse.filtering.products

import com.ralnoria.models.DomainProduct

sealed interface ProductsFilter {
    fun filter(products: List<DomainProduct>): List<DomainProduct>
    sealed class Filter : ProductsFilter
    sealed class Sort : ProductsFilter
}
