/*
 * Holds one card record for Moshi to read and write through a generated adapter; every property
 * except type has a default, so JSON may omit those, while type must always be supplied.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalCardInfo(
    val carouselIndex: Int = -1,
    val stringTitle: String = "",
    val description: String = "",
    val actionBtnTitle: String = "",
    val uRLString: String = "",
    val imageURL: String = "",
    val backgroundColor: String = "",
    val textColor: String = "",
    val xButtonStyle: String = "",
    val inAppMessageLoggedImpression: Boolean = false,
    val resourceTitle: Int = -1,
    val buttonTitle: Int = -1,
    val image: Int = -1,
    val actionUri: String = "",
    val type: LocalCardInfoType
)
