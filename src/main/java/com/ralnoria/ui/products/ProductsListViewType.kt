/*
 * The two layouts the products list can take: single or grid.
 */
package com.ralnoria.ui.products

enum class ProductsListViewType {
    SINGLE,
    GRID
}
