/*
 * Parent lets a block be rebuilt from new children. Segmented carries display and exclusion
 * segment lists that generated data-class equality ignores.
 */
package com.ralnoria.content.model

sealed interface ContentBlock {
    val id: String

    sealed interface Parent : ContentBlock {
        val children: List<ContentBlock>
        fun copy(children: List<ContentBlock>): Parent
    }

    sealed class Segmented : ContentBlock {
        val displaySegments: MutableList<ContentSegment> = mutableListOf()
        val exclusionSegments: MutableList<ContentSegment> = mutableListOf()
    }
}
