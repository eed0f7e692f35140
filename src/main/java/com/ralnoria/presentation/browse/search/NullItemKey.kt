package com.ralnoria.presentation.browse.search

// Default per-item lambda for lazy items: always yields null.
internal object NullItemKey : (Any?) -> Nothing? {
  /**
   * A null result means no key is supplied for the item.
   */
  override operator fun invoke(item: Any?): Nothing? = null
}
