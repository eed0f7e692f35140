/*
 * Supplies CardInfo with a carousel index and text fields, all defaulting to zero or empty
 * strings.
 */
package com.ralnoria.models

/**
 * The impression flag starts false; copy() can set it while keeping every other field.
 */
data class InAppMessageCardInfo(
    override val carouselIndex: Int = 0,
    val title: String = "",
    val description: String = "",
    val actionBtnTitle: String = "",
    val uRLString: String = "",
    val imageURL: String = "",
    val backgroundColor: String = "",
    val textColor: String = "",
    val xButtonStyle: String = "",
    val inAppMessageLoggedImpression: Boolean = false
) : CardInfo
