/*
 * Turns a per-item key function into an index-based one via items[index].
 */
package com.ralnoria.presentation.browse.search

internal class ItemKeyLookup (
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
  override operator fun invoke(index: Int): Any = key(items[index])
}
