package com.ralnoria.models

/**
 * Implementers expose only a carousel index; no range is enforced here.
 */
sealed interface CardInfo {
    val carouselIndex: Int
}
