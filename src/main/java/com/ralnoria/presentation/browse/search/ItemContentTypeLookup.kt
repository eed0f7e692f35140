/*
 * Turns a per-item content-type function into an index-based one by applying it to items[index].
 */
package com.ralnoria.presentation.browse.search

internal class ItemContentTypeLookup (
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
  override operator fun invoke(index: Int): Any? = contentType(items[index])
}
