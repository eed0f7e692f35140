/*
 * Builds the Shop tab header in Compose: a top bar with a country button, an optional search icon
 * and a basket with a count badge, which fades into a search bar with results once search is
 * opened. ShopTabHeader owns a saveable searching flag. ShopTopBar's search icon sets it true, and
 * the search bar's close icon sets it false. While searching, a Hilt-provided SearchViewModel
 * supplies the query state and one-off navigation actions. BasketIcon draws the basket and its
 * badge, and the preview functions render fixed combinations of these pieces.
 */
package com.ralnoria.presentation.products.list_header

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralnoria.ExternalActivity
import com.ralnoria.R
import com.ralnoria.presentation.browse.search.SearchContainer
import com.ralnoria.presentation.browse.search.SearchViewModel
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchAction
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.products.ProductsFragment
import com.ralnoria.presentation.shared.SvgIcon
import com.alnovo.ui.OasysHomeTopBar
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysIcon
import com.alnovo.ui.components.OasysIcons
import com.alnovo.ui.components.SearchBar
import com.alnovo.ui.theme.emphasis

/**
 * Shows either the normal top bar or the search UI, switching on a locally held flag. The callers
 * only supply the country emoji, basket count, click callbacks, scroll behaviour and which bar
 * variant to use.
 */
@Composable
fun ShopTabHeader(
    countryEmoji: String,
    onCountryClicked: () -> Unit = {},
    basketOrdersSize: Int = 0,
    onBasketClicked: () -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
    showSearchIcon: Boolean = false,
    showNewTopBar: Boolean? = false
) {
    // rememberSaveable keeps the flag across recomposition and saved-state restoration, so an open
    // search stays open after, for example, a rotation. It starts false, so the header first
    // appears as the top bar.
    var isSearching by rememberSaveable {
        mutableStateOf(false)
    }
    OasysTheme {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both branches fade at once during a switch. The content lambda reads `it`, not
            // isSearching, so the outgoing child keeps drawing its own branch while it fades out.
            AnimatedContent(
                targetState = isSearching,
                label = "Searching animation controller",
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                }
            ) {
                Column(
                    modifier = Modifier
                ) {
                    if (it) {
                        // The view model and its state are requested only inside the searching
                        // branch, so rendering the plain top bar never asks Hilt for a
                        // SearchViewModel.
                        val searchViewModel: SearchViewModel = hiltViewModel()
                        val searchState by searchViewModel.viewState.collectAsState()
                        val context = LocalContext.current
                        // The Unit key makes this run once each time the searching branch enters
                        // composition. Closing and reopening search sends OnSearchScreenOpened
                        // again.
                        LaunchedEffect(Unit) { searchViewModel.intent(SearchIntent.OnSearchScreenOpened) }
                        // Every action from viewActions is routed here. `context` is the
                        // composition's LocalContext, which is used both for product navigation
                        // and for starting MainActivity.
                        searchViewModel.viewActions.collectSingleEvent { action ->
                            when (action) {
                                is SearchAction.NavigateToProductDetails -> action.navigator.navigateToProductDetails(context, action.productId)
                                is SearchAction.NavigateToCategory -> {
                                    // As a tag-only link does: the Shop reloads, keeps the tag on a first load and lists its products only.
                                    ProductsFragment.mForceRefresh = true
                                    // Both static flags are set before startActivity, and
                                    // startActivity does not run the new screen synchronously, so
                                    // the flags are already in place when that screen starts.
                                    ExternalActivity.setProductsListRelatedDeeplink(true)
                                    context.startActivity(MainActivity.intentTagFilter(context, action.tag, true, null, null))
                                }
                            }
                        }
                        // The query is controlled by the view model. Typing sends OnSearchTyped,
                        // and the text shown comes back through searchState.query. Submitting
                        // sends OnSearchClicked. The leading close icon resets isSearching, which
                        // fades back to the top bar.
                        SearchBar(
                            leadingIcon = OasysIcons.Close,
                            placeholderText = "Search",
                            trailingIconVector = null,
                            onLeadingIconFocusedChanged = { },
                            onLeadingIconClicked = {
                                isSearching = false
                            },
                            visualTransformation = VisualTransformation.None,
                            onQuerySearched = { query -> searchViewModel.intent(SearchIntent.OnSearchClicked(query)) },
                            onQueryChanged = { query -> searchViewModel.intent(SearchIntent.OnSearchTyped(query)) },
                            onTrailingIconClicked = {},
                            queryText = searchState.query,
                            modifier = Modifier.fillMaxWidth()
                        )
                        // Results share the same state as the bar, and their events go straight to
                        // the view model's intent through a method reference.
                        SearchContainer(state = searchState, onEvent = searchViewModel::intent)
                    } else {
                        // This callback is the only place isSearching becomes true. With the
                        // default showSearchIcon = false no search icon is drawn, so search cannot
                        // be opened from this header.
                        ShopTopBar(
                            title = "Explore",
                            countryEmoji = countryEmoji,
                            basketOrdersSize = basketOrdersSize,
                            onCountryClicked = onCountryClicked,
                            onBasketClicked = onBasketClicked,
                            scrollBehavior = scrollBehavior,
                            showNewTopbar = showNewTopBar,
                            showSearchIcon = showSearchIcon,
                            onSearchClicked = {
                                isSearching = true
                            }
                        )
                    }
                }
            }

        }
    }
}

/**
 * Picks one of two bar components. showNewTopbar is nullable: only true selects
 * OasysNavigationTopBar, while false or null selects OasysHomeTopBar. scrollBehavior is passed
 * only to the home bar.
 */
@Composable
private fun ShopTopBar(
    title: String,
    showNewTopbar: Boolean?,
    showSearchIcon: Boolean,
    countryEmoji: String,
    basketOrdersSize: Int,
    onCountryClicked: () -> Unit,
    onBasketClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // Actions shared by both top bar variants: optional search icon and the basket
    val commonActions: @Composable RowScope.() -> Unit = {
        if (showSearchIcon) {
            // The search icon is drawn only when showSearchIcon is set, ahead of the basket, so
            // the basket stays the last action in both variants.
            OasysIcon(
                onClick = onSearchClicked,
                icon = R.drawable.ic_search,
                contentDescription = "Search"
            )
        }
        OasysIcon(
            onClick = onBasketClicked
        ) {
            // The whole basket graphic, badge included, sits inside one clickable OasysIcon, so a
            // tap anywhere on it calls onBasketClicked.
            BasketIcon(basketOrdersSize = basketOrdersSize)
        }
    }
    // The explicit `== true` is required because the value is Boolean?, and it sends null to the
    // else branch.
    if (showNewTopbar == true) {
        // No scrollBehavior is given to this variant, so a scroll behaviour passed to
        // ShopTabHeader has no effect when showNewTopBar is true.
        OasysNavigationTopBar(
            title = title,
            navigationIcon = {
                OasysIcon(
                    onClick = onCountryClicked
                ) {
                    // The country emoji is shown as plain text in the navigation slot, and tapping
                    // it calls onCountryClicked.
                    OasysText(countryEmoji)
                }
            },
            actions = commonActions
        )
    } else {
        // The home bar receives the same actions and the same emoji button as the navigation bar,
        // and also the optional scroll behaviour.
        OasysHomeTopBar(
            title = title,
            actions = commonActions,
            navigationIcon = {
                OasysIcon(
                    onClick = onCountryClicked
                ) {
                    OasysText(countryEmoji)
                }
            },
            scrollBehavior = scrollBehavior
        )
    }
}

/**
 * Chooses the drawable and badge from the count. A count of 0 shows the empty basket with no
 * badge, and 3 shows the full basket with a "3" badge. A negative count falls into both else
 * paths, giving the full basket with no badge.
 */
@Composable
fun BasketIcon(
    modifier: Modifier = Modifier,
    basketOrdersSize: Int = 0
) {
    Box {
        // The caller's modifier, plus 4dp padding, applies only to the 24dp icon and not to the
        // outer Box that anchors the badge.
        SvgIcon(
            modifier.padding(4.dp),
            if (basketOrdersSize == 0) {
                R.drawable.basket_empty
            } else {
                R.drawable.basket_full
            },
            24.dp
        )
        if (basketOrdersSize > 0) {
            // The badge is a 12dp red circle aligned to the top-end corner and shifted 3dp right.
            // The text is the full count with no cap, so 156 renders as "156" in 8sp inside the
            // same 12dp circle.
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .align(Alignment.TopEnd)
                    .offset(x = 3.dp, y = 0.dp)
                    .background(Color.Red, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                OasysText(
                    basketOrdersSize.toString(),
                    style = OasysTheme.typography.bodySupporting.copy(
                        fontSize = 8.sp
                    ).emphasis(),
                    color = OasysTheme.colors.textColors.primaryOnDark
                )
            }
        }
    }
}

/**
 * Renders both bar variants with an empty basket, so no badge appears. The navigation bar is above
 * and the home bar below, separated by a 20dp spacer.
 */
@Composable
fun ShopTabHeaderEmptyBasketPreview() {
    OasysTheme {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            ShopTopBar(
                title = "Explore",
                countryEmoji = "🇪🇺",
                basketOrdersSize = 0,
                onCountryClicked = {},
                onBasketClicked = {},
                onSearchClicked = {},
                showSearchIcon = true,
                showNewTopbar = true
            )
            Spacer(modifier = Modifier.height(20.dp))
            ShopTopBar(
                title = "Explore",
                countryEmoji = "🇬🇧",
                basketOrdersSize = 0,
                onCountryClicked = {},
                onBasketClicked = {},
                onSearchClicked = {},
                showSearchIcon = true,
                showNewTopbar = false
            )
        }
    }
}

/**
 * Same layout as the empty-basket preview, with counts 2 and 3 to show a one-digit badge on each
 * variant.
 */
@Composable
fun ShopTabHeaderLowAmountBasketPreview() {
    OasysTheme {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            ShopTopBar(
                title = "Explore",
                countryEmoji = "🇪🇺",
                basketOrdersSize = 2,
                onCountryClicked = {},
                onBasketClicked = {},
                onSearchClicked = {},
                showSearchIcon = true,
                showNewTopbar = true
            )
            Spacer(modifier = Modifier.height(20.dp))
            ShopTopBar(
                title = "Explore",
                countryEmoji = "🇬🇧",
                basketOrdersSize = 3,
                onCountryClicked = {},
                onBasketClicked = {},
                onSearchClicked = {},
                showSearchIcon = true,
                showNewTopbar = false
            )
        }
    }
}

/**
 * Uses counts 99 and 156 to show two- and three-digit text inside the fixed-size badge, both under
 * the EU emoji.
 */
@Composable
fun ShopTabHeaderGreatAmountBasketPreview() {
    OasysTheme {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            ShopTopBar(
                title = "Explore",
                countryEmoji = "🇪🇺",
                basketOrdersSize = 99,
                onCountryClicked = {
                },
                onBasketClicked = {},
                onSearchClicked = {},
                showSearchIcon = true,
                showNewTopbar = true
            )
            Spacer(modifier = Modifier.height(20.dp))
            ShopTopBar(
                title = "Explore",
                countryEmoji = "🇪🇺",
                basketOrdersSize = 156,
                onCountryClicked = {
                },
                onBasketClicked = {},
                onSearchClicked = {},
                showSearchIcon = true,
                showNewTopbar = false
            )
        }
    }
}

/**
 * Renders the full ShopTabHeader rather than ShopTopBar, with search icons shown. Each call keeps
 * its own isSearching, so opening search in one swaps only that header.
 */
@Composable
fun ShopTabHeaderCheckoutIterationPreview() {
    OasysTheme {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            ShopTabHeader(
                countryEmoji = "🇪🇺",
                basketOrdersSize = 3,
                onCountryClicked = {
                },
                onBasketClicked = {},
                showSearchIcon = true,
                showNewTopBar = true
            )
            Spacer(modifier = Modifier.height(20.dp))
            ShopTabHeader(
                countryEmoji = "🇬🇧",
                basketOrdersSize = 7,
                onCountryClicked = {
                },
                onBasketClicked = {},
                showSearchIcon = true,
                showNewTopBar = false
            )
        }
    }
}
