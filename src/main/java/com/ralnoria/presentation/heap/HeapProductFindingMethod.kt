/*
 * Lists the ways a product was found, each constant carrying a fixed string value.
 */
package com.ralnoria.presentation.heap

enum class HeapProductFindingMethod(val value: String) {
    None(""),
    Carousel("carousel"),
    SavedOccasion("savedOccasion"),
    Favourites("favourites"),
    DirectAccess("directAccess"),
    /**
     * This value string differs from the constant's name.
     */
    WhatsNew("productWhatsNewTab")
}
