/*
 * Enumerates call-to-action placements on a content card, each carrying its string value.
 */
package com.ralnoria.presentation.heap

enum class ContentCardCtaPlacement(val value: String) {
    PrimaryCta("primaryCTA"),
    SecondaryCta("secondaryCTA")
}
