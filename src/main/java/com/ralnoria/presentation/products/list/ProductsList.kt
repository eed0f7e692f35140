/*
 * Renders product cards either as a single scrolling column or as a two-column grid, depending on
 * listViewType. ProductsList first provides the view type through a composition local, then hands
 * off to one of two private layouts. Each layout passes the same flags and callbacks unchanged to
 * a ProductCard for every product. Both layouts add bottom content padding equal to a bottom inset
 * plus BottomBarHeight; the inset comes from the system bars on Android 15 and later and is a
 * fixed 60 dp below that. Every card receives both scroll states, but only one of them drives the
 * active container.
 */
package com.ralnoria.presentation.products.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralnoria.presentation.main.navbar.BottomBarHeight
import com.ralnoria.presentation.products.list.components.ProductCard
import com.ralnoria.presentation.products.models.ViewProduct
import com.ralnoria.presentation.utils.isAtLeastAndroid15
import com.ralnoria.ui.products.ProductsListViewType

/**
 * Any reader outside a ProductsList provider gets SINGLE. Inside one, readers get the listViewType
 * the caller passed, so cards can learn the layout without an extra parameter. Because this uses
 * compositionLocalOf, readers recompose when the provided value changes.
 */
val LocalProductsListViewType = compositionLocalOf { ProductsListViewType.SINGLE }

/**
 * isCampaignIndex is read only by the grid layout; the single-column branch never receives it.
 * isFutureProducts defaults to false and reaches each card as showOtherText.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
fun ProductsList(
    modifier: Modifier = Modifier,
    scrollState: LazyListState,
    gridScrollState: LazyGridState,
    products: List<ViewProduct>,
    showReviews: Boolean,
    listViewType: ProductsListViewType,
    isFutureProducts: Boolean = false,
    isCampaignIndex: (Int) -> Boolean,
    onInfoCardDeleteClicked: (pid: Number) -> Unit,
    onBLWTriggeredCardClicked: (pid: Number) -> Unit,
    onFavoriteClicked: (pid: Number, isAddedToFavorites: Boolean) -> Unit,
    onProductClicked: (pid: Number) -> Unit,
    onProductViewed: (pid: Int) -> Unit,
    onReviewsClicked: (pid: Number, reviewsCount: Number) -> Unit,
    onSendClicked: (pid: Int, cid: Number) -> Unit,
    showDoublePoints: Boolean
) = CompositionLocalProvider(
    value = LocalProductsListViewType provides listViewType
) {
    // The branch uses the same value that was just provided to the local, so the chosen layout and
    // what cards read from LocalProductsListViewType always agree.
    when (listViewType) {
        // Only scrollState drives the LazyColumn here; gridScrollState is just forwarded to each
        // card.
        ProductsListViewType.SINGLE -> SingleColumnView(
            modifier = modifier,
            scrollState = scrollState,
            gridScrollState = gridScrollState,
            products = products,
            showReviews = showReviews,
            isFutureProducts = isFutureProducts,
            onInfoCardDeleteClicked = onInfoCardDeleteClicked,
            onBLWTriggeredCardClicked = onBLWTriggeredCardClicked,
            onFavoriteClicked = onFavoriteClicked,
            onProductClicked = onProductClicked,
            onProductViewed = onProductViewed,
            onReviewsClicked = onReviewsClicked,
            onSendClicked = onSendClicked,
            showDoublePoints = showDoublePoints
        )

        // Only gridScrollState drives the grid here; scrollState is just forwarded to each card.
        ProductsListViewType.GRID -> GridColumnView(
            modifier = modifier,
            scrollState = scrollState,
            gridScrollState = gridScrollState,
            products = products,
            showReviews = showReviews,
            isFutureProducts = isFutureProducts,
            isCampaignIndex = isCampaignIndex,
            onInfoCardDeleteClicked = onInfoCardDeleteClicked,
            onBLWTriggeredCardClicked = onBLWTriggeredCardClicked,
            onFavoriteClicked = onFavoriteClicked,
            onProductClicked = onProductClicked,
            onProductViewed = onProductViewed,
            onReviewsClicked = onReviewsClicked,
            onSendClicked = onSendClicked,
            showDoublePoints = showDoublePoints
        )
    }
}

/**
 * Shows one card per row. The 18 dp side padding is applied through the modifier, which narrows
 * the whole list, and cards are spaced 24 dp apart.
 */
@Composable
private fun SingleColumnView(
    modifier: Modifier = Modifier,
    scrollState: LazyListState,
    gridScrollState: LazyGridState,
    products: List<ViewProduct>,
    showReviews: Boolean,
    isFutureProducts: Boolean,
    onInfoCardDeleteClicked: (pid: Number) -> Unit,
    onBLWTriggeredCardClicked: (pid: Number) -> Unit,
    onFavoriteClicked: (pid: Number, isAddedToFavorites: Boolean) -> Unit,
    onProductClicked: (pid: Number) -> Unit,
    onProductViewed: (pid: Int) -> Unit,
    onReviewsClicked: (pid: Number, reviewsCount: Number) -> Unit,
    onSendClicked: (pid: Int, cid: Number) -> Unit,
    showDoublePoints: Boolean
) {
    // On Android 15 and later the measured bottom inset of the system bars is used. For example,
    // an inset of 24 dp gives a bottom content padding of 24 dp plus BottomBarHeight.
    val navigationBarsHeightDp = if (isAtLeastAndroid15()) {
        WindowInsets.systemBars
            .asPaddingValues()
            .calculateBottomPadding()
    } else {
        // Below Android 15 the fixed ListBottomPadding of 60 dp replaces the measured inset.
        ListBottomPadding
    }

    // The bottom space is contentPadding, so it sits inside the scrollable area after the last
    // card. That lets the final card scroll clear of the bottom bar.
    LazyColumn(
        modifier = modifier
            .padding(start = 18.dp, end = 18.dp),
        state = scrollState,
        contentPadding = PaddingValues(bottom = navigationBarsHeightDp + BottomBarHeight),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Each item is keyed by product id, so item state follows the product when the list
        // reorders. Ids must be unique within products, because Compose lazy layouts reject
        // duplicate keys at runtime.
        items(
            count = products.size,
            key = { index -> products[index].id }
        ) { index ->
            ProductCard(
                index = index,
                product = products[index],
                showReviews = showReviews,
                showOtherText = isFutureProducts,
                scrollState = scrollState,
                gridScrollState = gridScrollState,
                onInfoCardDeleteClicked = onInfoCardDeleteClicked,
                onBLWTriggeredCardClicked = onBLWTriggeredCardClicked,
                onFavoriteClicked = onFavoriteClicked,
                onProductClicked = onProductClicked,
                onReviewsClicked = onReviewsClicked,
                onProductViewed = onProductViewed,
                onSendClicked = onSendClicked,
                showDoublePoints = showDoublePoints
            )
        }
    }
}

/**
 * Lays products out in two fixed columns, where a campaign position can widen to fill the rest of
 * its row.
 */
@Composable
private fun GridColumnView(
    modifier: Modifier = Modifier,
    scrollState: LazyListState,
    gridScrollState: LazyGridState,
    products: List<ViewProduct>,
    showReviews: Boolean,
    isFutureProducts: Boolean,
    isCampaignIndex: (Int) -> Boolean,
    onInfoCardDeleteClicked: (pid: Number) -> Unit,
    onBLWTriggeredCardClicked: (pid: Number) -> Unit,
    onFavoriteClicked: (pid: Number, isAddedToFavorites: Boolean) -> Unit,
    onProductClicked: (pid: Number) -> Unit,
    onProductViewed: (pid: Int) -> Unit,
    onReviewsClicked: (pid: Number, reviewsCount: Number) -> Unit,
    onSendClicked: (pid: Int, cid: Number) -> Unit,
    showDoublePoints: Boolean
) {
    // Same inset rule and bottom padding as the single-column list, so the last row clears the
    // bottom bar.
    val navigationBarsHeightDp = if (isAtLeastAndroid15()) {
        WindowInsets.systemBars
            .asPaddingValues()
            .calculateBottomPadding()
    } else {
        ListBottomPadding
    }

    // Fixed(2) splits the width into two equal columns after the 8 dp side content padding and the
    // 8 dp gap between columns. Unlike the single column, the side padding here is content padding
    // rather than modifier padding.
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(2),
        state = gridScrollState,
        contentPadding = PaddingValues(
            start = 8.dp,
            end = 8.dp,
            bottom = navigationBarsHeightDp + BottomBarHeight
        ),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The span lambda runs per item and passes isCampaignIndex the position in products, not
        // the product id.
        items(
            count = products.size,
            key = { index -> products[index].id },
            span = { index ->
                if (isCampaignIndex(index)) {
                    // maxCurrentLineSpan is the span still free in the current row. If index 0 is
                    // a plain product and index 1 is a campaign, index 1 gets span 1 and shares
                    // the row. If the campaign starts a new row, it gets span 2 and takes the full
                    // width.
                    GridItemSpan(maxCurrentLineSpan)
                } else {
                    // A plain product occupies exactly one of the two columns.
                    GridItemSpan(1)
                }
            }
        ) { index ->
            ProductCard(
                index = index,
                product = products[index],
                showReviews = showReviews,
                showOtherText = isFutureProducts,
                scrollState = scrollState,
                gridScrollState = gridScrollState,
                onInfoCardDeleteClicked = onInfoCardDeleteClicked,
                onBLWTriggeredCardClicked = onBLWTriggeredCardClicked,
                onFavoriteClicked = onFavoriteClicked,
                onProductClicked = onProductClicked,
                onReviewsClicked = onReviewsClicked,
                onProductViewed = onProductViewed,
                onSendClicked = onSendClicked,
                showDoublePoints = showDoublePoints
            )
        }
    }
}

/**
 * Both layouts use this as the bottom inset below Android 15, added to BottomBarHeight.
 */
private val ListBottomPadding = 60.dp
