/*
 * Closed set of serializable home-tab destination values: a singleton Home, or a TitledGrid
 * carrying text and optional styling.
 */
package com.ralnoria.presentation.main.whatsnew.model

import kotlinx.serialization.Serializable

sealed interface HomeTabDestination {
    @Serializable
    data object Home : HomeTabDestination

    /**
     * Only tag and title are required; the other fields default to null or false.
     */
    @Serializable
    data class TitledGrid(
        val tag: String,
        val title: String,
        val subTitle: String? = null,
        val backgroundColour: String? = null,
        val isFontOnDark: Boolean = false
    ) : HomeTabDestination
}
