/*
 * Collector that turns a Boolean scroll flag into intents: each true value sends OnScrolling, and
 * false values are dropped, so stopping sends nothing.
 */
package com.ralnoria.presentation.browse.search

import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent.OnScrolling
import kotlinx.coroutines.flow.FlowCollector

internal class OnScrollingCollector (
    private val intent: (SearchIntent) -> Unit,
) : FlowCollector<Boolean> {
  override suspend fun emit(isScrolling: Boolean) {
    if (isScrolling) intent(OnScrolling)
  }
}
