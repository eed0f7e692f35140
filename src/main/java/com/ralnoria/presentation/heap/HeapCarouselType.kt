/*
 * Enumerates carousel types, each carrying the string value it maps to.
 */
package com.ralnoria.presentation.heap

enum class HeapCarouselType(val value: String) {
    Tag("tag"),
    TagOnly("tagOnly"),
    Base("base");
}
