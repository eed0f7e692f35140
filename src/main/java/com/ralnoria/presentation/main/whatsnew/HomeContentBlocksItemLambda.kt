package com.ralnoria.presentation.main.whatsnew

import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock

/**
 * Gives a null content type for every valid index.
 */
private class HomeContentBlocksItemLambda(val items: List<ViewContentBlock>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type; the item is still looked up for the index check
        items[index]
        return null
    }
}
