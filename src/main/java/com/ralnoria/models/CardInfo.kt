/*
 * Sealed serializable card type; each implementation reports its carousel index.
 */
package com.ralnoria.models

import java.io.Serializable

sealed interface CardInfo : Serializable {
    val carouselIndex: Int
}
