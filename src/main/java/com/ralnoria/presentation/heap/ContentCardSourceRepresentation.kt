/*
 * Enumerates content card sources; the single entry carries its string value.
 */
package com.ralnoria.presentation.heap

enum class ContentCardSourceRepresentation(val value: String) {
    DiscoveryTab("discoveryTab")
}
