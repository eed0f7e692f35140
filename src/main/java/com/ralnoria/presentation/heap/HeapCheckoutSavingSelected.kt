/*
 * Names which checkout saving option was chosen, each carrying a string key.
 */
package com.ralnoria.presentation.heap

enum class HeapCheckoutSavingSelected(val key: String) {
    ORIGINAL("original"),
    ALTERNATIVE("alternative");

    companion object {
        /**
         * Turns a flag into the enum: true gives ALTERNATIVE, false gives ORIGINAL.
         */
        fun fromAlternativePicked(alternativePicked: Boolean): HeapCheckoutSavingSelected =
            if (alternativePicked) ALTERNATIVE else ORIGINAL
    }
}
