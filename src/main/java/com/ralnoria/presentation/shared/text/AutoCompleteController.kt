package com.ralnoria.presentation.shared.text

/**
 * Suggests how typed text could end. AutoCompleteText shows the suggestion as ghost text and takes
 * it when the field loses focus.
 */
interface AutoCompleteController {

    /**
     * The whole suggested text, the typed text included, or "" when there is nothing to suggest.
     */
    fun calculateCompletion(text: String): String
}
