/*
 * Compile-time search constants: a three-character threshold and five delays, inlined at each use
 * site.
 */
package com.ralnoria.presentation.browse.search

object SearchConfiguration {
    const val SEARCH_CHARACTERS_THRESHOLD: Int = 3
    const val SEARCH_DEBOUNCE_DELAY: Long = 350
    const val SEARCH_EVENT_DELAY: Long = 1150
    const val EXPAND_MILLIS: Long = 200
    const val FOCUS_MILLIS: Long = 100
    const val CLOSE_MILLIS: Long = 450
}
