/*
 * Draws the search screen's result list and its reason popup from one SearchState, and sends every
 * tap, long press, dismissal and scroll change back as a SearchIntent through onEvent. The list
 * always starts with the occasion filters row and a divider, each given the occasions flag. The
 * optional no-results item and one row per result follow. The rows come from the real results, or
 * from the fallback results when the real ones are empty.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchState
import com.ralnoria.presentation.browse.search.components.SearchReasonPopup
import com.ralnoria.presentation.browse.search.result.ViewSearchResult
import com.ralnoria.presentation.common.SupportingPrice
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * The search results under the search bar: the occasion chips (when there are occasions), then
 * the results, or the fallback results with a no-results message when the query matched nothing.
 * Scrolling hides the keyboard and reports how far down the results were seen.
 */
@Composable
fun SearchContainer(
    state: SearchState,
    onEvent: (SearchIntent) -> Unit,
    listState: LazyListState = rememberLazyListState(),
) {
    // derivedStateOf is rebuilt whenever a different occasions list arrives, so the flag follows
    // the current list; readers recompose only when it flips between empty and non-empty.
    val hasOccasionsFilters = remember(state.filterState.occasions) {
        derivedStateOf { state.filterState.occasions.isNotEmpty() }
    }
    // For example, with no results and fallbackResults [a, b] the list shows rows for a and b;
    // with results [c] the fallback rows are never shown.
    val results = state.searchResults.results.ifEmpty { state.searchResults.fallbackResults }

    // Keyed on listState, so each of these two collectors starts once and restarts only when a
    // different list state is passed in.
    LaunchedEffect(listState) {
        LastVisibleIndexFlow(snapshotFlow { listState.layoutInfo.visibleItemsInfo })
            .collect(ScrollIndexCollector(onEvent))
    }
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }.collect(OnScrollingCollector(onEvent))
    }

    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
    ) {
        // These two items come before every result, so the item indices in listState.layoutInfo
        // count them too.
        item { OccasionFiltersItem(state, onEvent, hasOccasionsFilters)(this) }
        item { DividerItem(hasOccasionsFilters)(this) }
        // Checks the real results, not the merged list: an empty query with no results shows any
        // fallback rows without the message, while a query that matches nothing shows the message
        // above the fallback rows.
        if (state.searchResults.results.isEmpty() && state.query.isNotEmpty()) {
            item { EmptyResultsItem(hasOccasionsFilters, state)(this) }
        }
        // Keys come from each item's id, so ids must be unique within the shown list; a repeated
        // key makes LazyColumn throw.
        items(
            count = results.size,
            key = ItemKeyFunction({ _, item -> item.id }, results),
            contentType = ItemContentTypeFunction(results),
            itemContent = { SearchResultItem(results, onEvent)(this, it) },
        )
    }

    // The popup is composed while the state holds a reason and disappears when the reason becomes
    // null.
    state.searchResults.searchResultReason?.let { reason ->
        SearchReasonPopup(reason = reason) { onEvent(SearchIntent.OnSearchResultReasonPopupDismissed) }
    }
}

/**
 * "All" first, then one chip per occasion; the selected one is highlighted.
 */
@Composable
internal fun OccasionFilters(
    filterState: SearchState.FilterState,
    intent: (SearchIntent) -> Unit,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = OasysTheme.spacings.default),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
    ) {
        item { OccasionFilterChip(intent, filterState)(this) }
        // Keys are the occasion tags, which must be unique in the row for the same reason as the
        // result ids.
        items(
            count = filterState.occasions.size,
            key = ItemKeyLookup({ (it as SearchState.FilterState.Occasion).tag }, filterState.occasions),
            contentType = ItemContentTypeLookup(NullItemKey, filterState.occasions),
            itemContent = { OccasionItemContent(filterState.occasions, intent, filterState)(this, it) },
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CategoryResult(
    modifier: Modifier = Modifier,
    index: Int,
    result: ViewSearchResult.Category,
    intent: (SearchIntent) -> Unit,
) {
    // A tap sends the row's index with the category; a long press sends only the result.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { intent(SearchIntent.OnCategoryResultClicked(index, result)) },
                onLongClick = { intent(SearchIntent.OnResultLongClicked(result)) },
            )
            .padding(vertical = OasysTheme.spacings.tight),
    ) {
        OasysText(text = result.title, style = OasysTheme.typography.bodyBody)
        // An empty subtitle adds no second line, so the row shrinks to the title alone.
        if (result.subTitle.isNotEmpty()) {
            OasysText(
                text = result.subTitle,
                color = OasysTheme.colors.textColors.secondary,
                style = OasysTheme.typography.bodySupporting,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ProductResult(
    modifier: Modifier = Modifier,
    index: Int,
    result: ViewSearchResult.Product,
    intent: (SearchIntent) -> Unit,
) {
    // Product rows send the same kinds of intents as category rows, with OnProductResultClicked
    // for a tap.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { intent(SearchIntent.OnProductResultClicked(index, result)) },
                onLongClick = { intent(SearchIntent.OnResultLongClicked(result)) },
            )
            .padding(vertical = OasysTheme.spacings.tight),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 64 dp image is cropped to fill its square, and the title serves as its content
        // description.
        SubcomposeAsyncImage(
            model = result.imageUrl,
            contentDescription = result.title,
            modifier = Modifier.size(64.dp),
            loading = ComposableSingletonsSearchScreenKt.lambda2,
            contentScale = ContentScale.Crop,
        )
        // weight(1f) gives the text column all the width the image and price leave, which pushes
        // the price to the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            OasysText(text = result.title, style = OasysTheme.typography.bodyBody)
            OasysText(
                text = result.subTitle,
                color = OasysTheme.colors.textColors.secondary,
                style = OasysTheme.typography.bodySupporting,
            )
        }
        SupportingPrice(
            formattedPricePreDiscount = result.formattedPricePreDiscount,
            formattedPrice = result.formattedPrice,
        )
    }
}
