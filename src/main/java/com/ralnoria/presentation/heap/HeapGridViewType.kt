/*
 * Names the product-list layout as a string value for tracking.
 */
package com.ralnoria.presentation.heap

import com.ralnoria.ui.products.ProductsListViewType

enum class HeapGridViewType(val value: String) {

    Undefined("undefined"),
    OneColumn("oneColumn"),
    TwoColumns("twoColumns");

    companion object {

        /**
         * Only SINGLE and GRID are mapped here, so this conversion never returns Undefined.
         */
        fun getValueFromProductsViewType(productsListViewType: ProductsListViewType): HeapGridViewType = when(productsListViewType) {
            ProductsListViewType.SINGLE -> OneColumn
            ProductsListViewType.GRID -> TwoColumns
        }
    }
}
