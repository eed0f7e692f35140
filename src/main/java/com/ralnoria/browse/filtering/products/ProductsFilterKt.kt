/*
 * Helpers over chosen options: counting Filter kinds, and fetching the first option of type T,
 * else null.
 */
package com.ralnoria.browse.filtering.products

fun countFilters(filters: List<ProductsFilter>) = filters.count { it is ProductsFilter.Filter }

inline fun <reified T> List<ProductsFilter>.getOption() = find { it is T } as T?
