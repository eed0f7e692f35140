/*
 * Maps a flow of visible-item lists to the last visible index, or null for an empty list; each
 * collect call subscribes to the source again.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastVisibleIndexFlow (
    private val source: Flow<List<LazyListItemInfo>>,
) : Flow<Int?> {
  override suspend fun collect(collector: FlowCollector<Int?>) {
    source.collect(LastVisibleIndexCollector(collector))
  }
}
