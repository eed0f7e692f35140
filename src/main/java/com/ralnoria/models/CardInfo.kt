package com.ralnoria.models

/**
 * Implementers expose only a carousel index; no range is enforced here.
 */
interface CardInfo {
    val carouselIndex: Int
}
