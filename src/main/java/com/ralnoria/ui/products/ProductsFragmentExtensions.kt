/*
 * Extends ProductsFragment with event handling and builds the Compose UI for the products screen.
 * Each set…Content function puts themed content into a ComposeView whose composition is disposed
 * with the view tree's lifecycle. The content reads ProductsViewModel state directly and sends
 * user actions back either to the ViewModel or to callbacks supplied by the fragment. The product
 * list saves its scroll position in the ViewModel when scrolling stops and restores it when its
 * inputs change. Two pure helpers pick the next scroll target after a send and build the default
 * delivery-date filter.
 */
package com.ralnoria.ui.products

import android.content.DialogInterface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ralnoria.R
import com.ralnoria.browse.filtering.products.DeliverableFromFilter
import com.ralnoria.browse.filtering.products.countFilters
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.GlobalDialog
import com.ralnoria.model.Product
import com.ralnoria.models.DiscountInformation
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.products.email_discount.EmailDiscount
import com.ralnoria.presentation.products.list.ProductsList
import com.ralnoria.presentation.products.list_header.ProductsListHeader
import com.ralnoria.presentation.products.list_header.ShopTabHeader
import com.ralnoria.presentation.products.new_version.AppNewVersionVerySoft
import com.ralnoria.presentation.products.new_version.DeprecationDialog
import com.ralnoria.presentation.utils.showError
import com.ralnoria.ui.products.ProductsListViewType.GRID
import com.ralnoria.ui.products.ProductsListViewType.SINGLE
import com.ralnoria.utils.toLocalDate
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysIcon
import com.alnovo.ui.components.OasysPositiveSnackbar
import com.alnovo.ui.components.rememberSnackbarState
import timber.log.Timber
import java.util.Date

/**
 * Positive snackbar with a close icon that dismisses it.
 */
internal val dismissiblePositiveSnackbar: @Composable (SnackbarData) -> Unit = { snackbar ->
    OasysPositiveSnackbar(
        trailingContent = {
            OasysIcon(
                onClick = { snackbar.dismiss() },
                icon = Icons.Default.Close,
                contentDescription = "Dismiss",
                tint = OasysTheme.colors.textColors.primary
            )
        },
        data = snackbar
    )
}

/**
 * Errors are logged and shown in an error dialog, and an invalid discount opens the
 * replacement-code dialog. Every other ProductsEvent is deliberately ignored here.
 */
fun ProductsFragment.handleEvent(event: ProductsEvent) {
    when (event) {
        is ProductsEvent.Error -> {
            Timber.e(event.exception, "Error displaying products")
            // The dialog reference may be null, hence the safe call. The dialog is dismissed
            // before the event's confirm callback runs.
            showError(event.exception) { dialog ->
                dialog?.dismiss()
                event.onConfirmClick()
            }
        }
        is ProductsEvent.DiscountInvalid -> showInvalidDiscountCode(
            newDiscountInformation = event.newDiscountInformation,
            exception = event.exception
        )
        else -> Unit
    }
}

/**
 * Offers the replacement code, with the message built from the calculated amount. Only the
 * positive button stores the new code; any other button leaves the saved discount code unchanged.
 */
fun ProductsFragment.showInvalidDiscountCode(
    newDiscountInformation: DiscountInformation,
    exception: Exception
) {
    GlobalDialog.show(
        parentFragmentManager,
        exception,
        getString(
            R.string.cards_apply_specific_code,
            newDiscountInformation.amount.calculate()
        ),
        getString(R.string.cards_cancel),
        true,
        true,
        { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Only the preference is written here. Whatever uses the stored code has to read
                // it again to pick it up.
                BWPreferences.setDiscountCode(newDiscountInformation.code)
            }
        }
    )
}

// Stores the scroll position once scrolling stops and restores it when the list inputs change.
@Composable
private fun ScrollLaunchEffects(
    model: ProductsViewModel,
    state: LazyListState,
    gridState: LazyGridState,
) {
    // The effect is keyed on both scroll flags, so a start or stop in either list restarts it.
    // Only the state that matches the current view type is read, though.
    LaunchedEffect(state.isScrollInProgress, gridState.isScrollInProgress) {
        val isScrollInProgress =
            when (model.productsState.listViewType) {
                SINGLE -> state.isScrollInProgress
                GRID -> gridState.isScrollInProgress
            }
        // The position is saved only once scrolling has stopped. For example, coming to rest on
        // item 12 with 40 px hidden calls updateScrollPosition(12, 40).
        if (!isScrollInProgress) {
            val index =
                when (model.productsState.listViewType) {
                    SINGLE -> state.firstVisibleItemIndex
                    GRID -> gridState.firstVisibleItemIndex
                }
            val offset =
                when (model.productsState.listViewType) {
                    SINGLE -> state.firstVisibleItemScrollOffset
                    GRID -> gridState.firstVisibleItemScrollOffset
                }
            model.updateScrollPosition(
                index,
                offset,
            )
        }
    }

    // Restores the saved position whenever the stored position, filters, start slug, tag or view
    // type changes. For example, switching from SINGLE to GRID scrolls the grid to the index the
    // list was on.
    LaunchedEffect(
        model.productsScrollState.scrollPosition,
        model.productsState.filters,
        model.startProductSlug,
        model.tag,
        model.productsState.listViewType,
    ) {
        val scrollTo = model.scrollPosition
        val offset = model.scrollOffset
        // With no products there is nothing to scroll to. The products list is not a key, so
        // products arriving on their own do not rerun this block.
        if (model.products.isNotEmpty()) {
            when (model.productsState.listViewType) {
                SINGLE -> state.scrollToItem(scrollTo, offset)
                GRID -> gridState.scrollToItem(scrollTo, offset)
            }
        }
    }
}

/**
 * Builds the header and list from ViewModel state. Favourite toggles and sends go through the
 * ViewModel, and all other clicks are passed straight to the fragment's callbacks.
 */
internal fun setProductsListContent(
    view: ComposeView,
    viewModel: ProductsViewModel,
    onRefineClicked: () -> Unit,
    onInfoCardDeleteClicked: (id: Number) -> Unit,
    onBLWTriggeredCardClicked: (id: Number) -> Unit,
    onProductClicked: (id: Number) -> Unit,
    onReviewsClicked: (id: Number, canAddReview: Number) -> Unit,
    onSendClicked: (scrollToPosition: Int, product: Product) -> Unit,
    onProductsListVisible: () -> Unit = {},
    onProductViewed: (position: Int) -> Unit = {},
) {
    // Keeps the composition alive until the fragment's view tree is destroyed, rather than only
    // until the ComposeView detaches.
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
        OasysTheme {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Both states start from the same saved position, so either view type opens on the
                // same item. Those values only seed the first composition; later moves come from
                // ScrollLaunchEffects.
                val state = rememberLazyListState(viewModel.scrollPosition, viewModel.scrollOffset)
                val gridState = rememberLazyGridState(viewModel.scrollPosition, viewModel.scrollOffset)

                ScrollLaunchEffects(
                    model = viewModel,
                    state = state,
                    gridState = gridState
                )

                // The flag is stored on the ViewModel, so onProductsListVisible fires at most once
                // per ViewModel, even when the products change or the view is recreated.
                LaunchedEffect(viewModel.products) {
                    if (!viewModel.hasProductHeapBeenCalled) {
                        onProductsListVisible()
                        viewModel.hasProductHeapBeenCalled = true
                    }
                }

                // derivedStateOf recounts only when the filters state changes, and remember keeps
                // the derived value across recompositions.
                val filtersCount by remember {
                    derivedStateOf {
                        countFilters(viewModel.productsState.filters)
                    }
                }

                ProductsListHeader(
                    listViewType = viewModel.productsState.listViewType,
                    onSingleViewClicked = { viewModel.setProductsListView(SINGLE) },
                    onGridViewClicked = { viewModel.setProductsListView(GRID) },
                    refineCount = filtersCount,
                    onRefineClicked = onRefineClicked,
                    productsCount = viewModel.products.size,
                )

                ProductsList(
                    scrollState = state,
                    gridScrollState = gridState,
                    products = viewModel.products,
                    showReviews = viewModel.showReviews,
                    listViewType =
                        viewModel.productsState.listViewType,
                    isFutureProducts = viewModel.isFutureProducts,
                    isCampaignIndex = { campaignIndex -> viewModel.isCampaignIndex(campaignIndex) },
                    onInfoCardDeleteClicked = {
                        onInfoCardDeleteClicked(it)
                    },
                    onBLWTriggeredCardClicked = {
                        onBLWTriggeredCardClicked(it)
                    },
                    onFavoriteClicked = { id, favorite ->
                        viewModel.trackSavedFavourite("favouritesButtonTappedMainCarousel", favorite, "originalAppGrid")
                        if (favorite) {
                            // The tracking call above runs first for both add and remove, passing
                            // the new favourite flag.
                            viewModel.addFavorite(id.toInt())
                        } else {
                            viewModel.removeFavorite(id.toInt())
                        }
                    },
                    onProductClicked = {
                        onProductClicked(it)
                    },
                    onProductViewed = {
                        onProductViewed(it)
                    },
                    onReviewsClicked = { id, canAddReview ->
                        onReviewsClicked(id, canAddReview)
                    },
                    onSendClicked = { scrollToPosition, productId ->
                        viewModel.fetchProduct(productId) {
                            // The full product is fetched by id before the fragment callback runs,
                            // and the original scroll position is passed through unchanged.
                            onSendClicked(scrollToPosition, it)
                        }
                    },
                    showDoublePoints = viewModel.isRewardsDoublePointsEnabled,
                )
            }
        }
    }
}

/**
 * Shows the email discount popup whenever the state flag is set. Each optional callback that is
 * null turns its event into a no-op instead of failing.
 */
internal fun setEmailDiscountContent(
    view: ComposeView,
    viewModel: ProductsViewModel,
    getOptInEmailPreference: () -> Int,
    onDiscountSent: (() -> Unit)?,
    onCloseClick: (() -> Unit)?,
    onError: ((error: Exception) -> Unit)?,
) {
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
        OasysTheme {
            EmailDiscount(
                isVisible =
                    viewModel.productsState.isEmailDiscountPopupVisible,
                discountCode = viewModel.emailDiscountCode,
                discountAmount = viewModel.emailDiscountAmount,
                getOptInEmailPreference = getOptInEmailPreference,
                onDiscountSent = {
                    onDiscountSent?.invoke()
                },
                onDismiss = {
                    onCloseClick?.invoke()
                },
                onError = {
                    onError?.invoke(it)
                },
            )
        }
    }
}

/**
 * A null country emoji is passed on as an empty string. The search icon and new top bar are
 * switched purely by the two flags.
 */
internal fun setShopHeaderContent(
    view: ComposeView,
    countryEmoji: String?,
    onCountryClicked: () -> Unit = {},
    basketOrdersSize: Int = 0,
    onBasketClicked: () -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
    isSearchEnabled: Boolean,
    isCheckoutIterationEnabled: Boolean,
) {
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
        OasysTheme {
            ShopTabHeader(
                countryEmoji = countryEmoji.orEmpty(),
                onCountryClicked = onCountryClicked,
                basketOrdersSize = basketOrdersSize,
                onBasketClicked = onBasketClicked,
                scrollBehavior = scrollBehavior,
                showSearchIcon = isSearchEnabled,
                showNewTopBar = isCheckoutIterationEnabled,
            )
        }
    }
}

/**
 * Shows a snackbar for each multi-order discount event, with the discount inserted into the
 * warning text. The host renders it with the dismissible snackbar defined at the top of this file.
 */
internal fun setSnackbarContent(
    view: ComposeView,
    viewModel: ProductsViewModel,
) {
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
        OasysTheme {
            val context = LocalContext.current
            val state = rememberSnackbarState()

            // Collected inside the composition with collectSingleEvent on snackbarEvent. Showing
            // the message goes through the snackbar state remembered above.
            viewModel.snackbarEvent.collectSingleEvent {
                when (it) {
                    is ProductsViewModel.SnackbarEvent.MultiorderDiscountApplied -> {
                        state.showSnackbar(
                            context.getString(
                                R.string.checkout_multi_order_discount_warning,
                                it.multiOrderDiscount,
                            ),
                        )
                    }
                }
            }

            SnackbarHost(
                hostState = state,
                modifier = Modifier.padding(OasysTheme.spacings.default),
                snackbar = dismissiblePositiveSnackbar,
            )
        }
    }
}

/**
 * Picks the popup from upgradePopup: verySoft true shows the soft update prompt, false shows the
 * deprecation dialog, and null shows neither. Both popups share the same callbacks.
 */
internal fun setNewVersionPopupContent(
    view: ComposeView,
    viewModel: ProductsViewModel,
    onDismissClick: (() -> Unit)?,
    onUpdateClick: (() -> Unit)?,
) {
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
        OasysTheme {
            AppNewVersionVerySoft(
                isVisible = viewModel.productsState.upgradePopup?.verySoft == true,
                onDismissClick = {
                    onDismissClick?.invoke()
                },
                onUpdateClick = {
                    onUpdateClick?.invoke()
                },
            )

            DeprecationDialog(
                show = viewModel.productsState.upgradePopup?.verySoft == false,
                onDismissClick = {
                    onDismissClick?.invoke()
                },
                onUpdateClick = {
                    onUpdateClick?.invoke()
                },
            )
        }
    }
}

/**
 * Prefers the item before the sent one and falls back to the item after it. With sentIndex 0 and 3
 * products, prev is -1, which is out of range, so the result is 1. With sentIndex 2 and 3
 * products, the result is 1. With a single product, the result is null.
 */
fun calculateNextScrollPositionAfterSend(
    sentIndex: Int,
    productsSize: Int
): Int? {
    val prev = sentIndex - 1
    val next = sentIndex + 1
    return when {
        prev in 0 until productsSize -> prev
        next in 0 until productsSize -> next
        else -> null
    }
}

/**
 * A non-null date becomes a single deliverable-from filter on its local date, and a null date
 * gives an empty list, so no filter is applied.
 */
fun getFiltersWithDefaultDeliveryDate(
    deliverableDateFrom: Date?
): List<DeliverableFromFilter> = if (deliverableDateFrom != null) {
    listOf(DeliverableFromFilter(deliverableDateFrom.toLocalDate()))
} else {
    emptyList()
}
