/*
 * Segmented content block for a product carousel; optional subtitles and grid styling default to
 * null or false.
 */
package com.ralnoria.content.model

data class ProductCarousel(
    override val id: String,
    val title: String,
    val subtitle: String? = null,
    val gridSubtitle: String? = null,
    val tag: String,
    val titledGridBackgroundColour: String? = null,
    val titledGridIsFontOnDark: Boolean = false
) : ContentBlock.Segmented()
