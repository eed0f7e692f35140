/*
 * Adapts a key function of (index, block) to an index-only one by looking the block up in items.
 */
package com.ralnoria.presentation.main.whatsnew

import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock

private class HomeContentBlocksKeyLambda(
    val key: (Int, ViewContentBlock) -> Any,
    val items: List<ViewContentBlock>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
