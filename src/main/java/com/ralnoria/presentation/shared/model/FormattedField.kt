package com.ralnoria.presentation.shared.model

/**
 * A pair of [original] and [formatted] representations of a value.
 */
data class FormattedField<Original, Formatted>(
    val original: Original,
    val formatted: Formatted,
)
