/*
 * Root sealed type for content blocks, each keyed by id; child blocks also name their parent's id.
 */
package com.ralnoria.presentation.main.whatsnew.model

sealed interface ViewContentBlock {
    val id: String

    interface ChildViewContentBlock : ViewContentBlock {
        val parentId: String
    }
}
