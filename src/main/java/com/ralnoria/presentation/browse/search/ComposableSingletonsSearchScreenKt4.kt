package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnoria.presentation.browse.search.result.ViewSearchResult

/**
 * The sample results alternate category, product, category, product, and so on, with ids "1" to
 * "6". The three products differ only in productId (1, 2 and 3). onEvent ignores every event, so taps and typing change
 * nothing. The Column fills the available space and stacks its content from the top-start corner.
 */
internal object ComposableSingletonsSearchScreenKt4 {
    // Search container filled with sample categories and products
    val lambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                SearchContainer(
                    state = SearchViewModel.SearchState(
                        searchResults = SearchViewModel.SearchState.SearchResults(
                            results = listOf(
                                ViewSearchResult.Category(
                                    id = "1",
                                    title = "Category 1",
                                    subTitle = "Sub Title 1",
                                    tag = "Tag 1",
                                ),
                                ViewSearchResult.Product(
                                    id = "2",
                                    title = "Product 1",
                                    subTitle = "Sub Title 1",
                                    imageUrl = "https://via.placeholder.com/150",
                                    productId = 1,
                                    formattedPrice = "£ 20",
                                    formattedPricePreDiscount = "£ 10",
                                ),
                                ViewSearchResult.Category(
                                    id = "3",
                                    title = "Category 2",
                                    subTitle = "Sub Title 2",
                                    tag = "Tag 2",
                                ),
                                ViewSearchResult.Product(
                                    id = "4",
                                    title = "Product 2",
                                    subTitle = "Sub Title 2",
                                    imageUrl = "https://via.placeholder.com/150",
                                    productId = 2,
                                    formattedPrice = "£ 20",
                                    formattedPricePreDiscount = "£ 10",
                                ),
                                ViewSearchResult.Category(
                                    id = "5",
                                    title = "Category 3",
                                    subTitle = "Sub Title 3",
                                    tag = "Tag 3",
                                ),
                                ViewSearchResult.Product(
                                    id = "6",
                                    title = "Product 3",
                                    subTitle = "Sub Title 3",
                                    imageUrl = "https://via.placeholder.com/150",
                                    productId = 3,
                                    formattedPrice = "£ 20",
                                    formattedPricePreDiscount = "£ 10",
                                ),
                            ),
                        ),
                    ),
                    onEvent = {},
                )
            },
        )
    }
}
