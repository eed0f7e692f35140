/*
 * Holds a list scroll position and its offset, both defaulting to zero.
 */
package com.ralnoria.ui.products

data class ProductsScrollState(val scrollPosition: Int = 0, val scrollPositionOffset: Int = 0)
