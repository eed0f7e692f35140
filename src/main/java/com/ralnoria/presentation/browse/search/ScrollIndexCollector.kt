/*
 * Collector that forwards each non-null index, including 0, as an OnScrollIndexChanged intent;
 * null, which LastVisibleIndexFlow emits when no item is visible, is skipped.
 */
package com.ralnoria.presentation.browse.search

import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent.OnScrollIndexChanged
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollIndexCollector (
    private val intent: (SearchIntent) -> Unit,
) : FlowCollector<Int?> {
  override suspend fun emit(index: Int?) {
    index?.let {
        intent(
            OnScrollIndexChanged(
                it
            )
        )
    }
  }
}
