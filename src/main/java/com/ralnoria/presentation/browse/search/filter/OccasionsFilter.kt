/*
 * Holds the occasions offered for filtering and the selected one, null when none.
 */
package com.ralnoria.presentation.browse.search.filter

data class OccasionsFilter(
    val occasions: List<Occasion> = emptyList(),
    val selectedOccasion: Occasion? = null
) {
    data class Occasion(val title: String, val tag: String)
}
