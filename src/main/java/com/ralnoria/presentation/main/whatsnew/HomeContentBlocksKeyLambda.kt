package com.ralnoria.presentation.main.whatsnew

import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock

/**
 * Adapts a key function taking index and block to the index-only form; an index outside items
 * throws.
 */
private class HomeContentBlocksKeyLambda(
    val key: (Int, ViewContentBlock) -> Any,
    val items: List<ViewContentBlock>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(p1, items[p1])
    }
}
