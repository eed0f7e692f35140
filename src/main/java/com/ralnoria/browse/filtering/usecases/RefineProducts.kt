/*
 * Narrows a product list by applying each filter in turn, so each filter sees only what the
 * earlier ones kept.
 */
package com.ralnoria.browse.filtering.usecases

import com.ralnoria.browse.filtering.products.ProductsFilter
import com.ralnoria.models.DomainProduct
import javax.inject.Inject

class RefineProducts @Inject constructor() {
    operator fun invoke(products: List<DomainProduct>, filters: List<ProductsFilter>): List<DomainProduct> {
        var result = products
        // With an empty filter list the input list itself is returned.
        for (filter in filters) {
            result = filter.filter(result)
        }
        return result
    }
}
