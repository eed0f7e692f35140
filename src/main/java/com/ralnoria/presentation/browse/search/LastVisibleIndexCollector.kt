package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector

// Maps the visible items to the index of the last one, or null when none is visible.
internal class LastVisibleIndexCollector (
    private val collector: FlowCollector<Int?>,
) : FlowCollector<List<LazyListItemInfo>> {
  override suspend fun emit(value: List<LazyListItemInfo>) {
    // Takes the last entry's list index. For entries with indices 4 to 9, this emits 9.
    val index = value.lastOrNull()?.index
    collector.emit(index)
  }
}
