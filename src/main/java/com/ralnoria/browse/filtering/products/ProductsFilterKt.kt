package com.ralnoria.browse.filtering.products

fun List<ProductsFilter>.countFilters() = count { it is ProductsFilter.Filter }

/**
 * Returns the first option of type T, or null when none is present.
 */
inline fun <reified T> List<ProductsFilter>.getOption() = find { it is T } as T?
