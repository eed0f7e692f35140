/*
 * Upgrade popup data; ProductsState keeps it nullable, null by default.
 */
package com.ralnoria.ui.products

data class ProductsUpgradePopup(val verySoft: Boolean)
