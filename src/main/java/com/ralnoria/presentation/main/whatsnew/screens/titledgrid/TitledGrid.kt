/*
 * Shows the products for one tag as a titled grid under a header with a back action. On first
 * composition it hands the tag to the view model, starts the product fetch and records a carousel
 * view for that tag. The list and grid scroll states both start at the view model's stored
 * position. Tapping a product opens the details activity for a result, and a reported favourite
 * change refreshes just that product in the view model. Favourites, impressions, reviews and sends
 * are passed on to the view model or to other activities.
 */
package com.ralnoria.presentation.main.whatsnew.screens.titledgrid

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralnoria.presentation.main.whatsnew.HomeIntent
import com.ralnoria.presentation.main.whatsnew.model.HomeTabDestination
import com.ralnoria.presentation.products.details.ProductDetailsActivity
import com.ralnoria.presentation.products.list.ProductsList
import com.ralnoria.ui.products.ProductsViewModel
import com.ralnoria.ui.products.ReviewsActivity
import com.alnovo.ui.OasysTheme

/**
 * Opts in to the experimental shared transition API because the header takes both transition
 * scopes. The caller supplies the tag parameters, the intent sink for navigation and the carousel
 * tracking callback, while the view model defaults to the Hilt-provided instance.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun TitledGrid(
    viewModel: ProductsViewModel = hiltViewModel(),
    params: HomeTabDestination.TitledGrid,
    intent: (HomeIntent) -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    trackViewCarousel: (String) -> Unit,
) {
    // The local context is captured once and reused to build the details and reviews intents and
    // to send products.
    val context = LocalContext.current
    // The list and grid states are both created from the same stored index and offset. Whichever
    // layout ProductsList shows for the current list view type then resumes at the saved position.
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = viewModel.scrollPosition,
        initialFirstVisibleItemScrollOffset = viewModel.scrollOffset
    )
    // This state is passed as the grid scroll state, alongside the list state, so a change of view
    // type keeps the position.
    val lazyGridState = rememberLazyGridState(
        initialFirstVisibleItemIndex = viewModel.scrollPosition,
        initialFirstVisibleItemScrollOffset = viewModel.scrollOffset
    )

    // Refresh the product when its favourite state was changed on the details screen
    val productDetailsActivityForResult =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            // A result with no data intent refreshes nothing.
            data?.let { intent ->
                val favoriteSelected =
                    intent.getBooleanExtra(
                        "EXTRA_FAVORITE_CHANGED",
                        false,
                    )
                // A missing product id reads as -1 and counts as absent.
                val productId =
                    intent.getIntExtra(
                        "EXTRA_PRODUCT_ID",
                        -1,
                    )
                // Both checks must pass before anything is refreshed. A favourite flag of true
                // with id 42 calls refreshProductItem(42). A flag of true with no id gives -1, and
                // false with any id is ignored.
                if (favoriteSelected) {
                    if (productId != -1) {
                        viewModel.refreshProductItem(productId)
                    }
                }
            }
        }


    // Keyed on Unit, so this runs once when the screen enters composition and not on
    // recompositions. The tag is set before the fetch starts, and the carousel view is tracked
    // with that same tag.
    LaunchedEffect(Unit) {
        viewModel.tag = params.tag
        viewModel.fetchProducts(
            isTitledGrid = true
        )
        trackViewCarousel(params.tag)
    }


    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default)
    ) {
        // The header receives the destination parameters as its state. Back presses are sent as an
        // OnNavigateBackClicked intent instead of being handled here.
        TitledGridHeader(
            onBackPressed = { intent.invoke(HomeIntent.OnNavigateBackClicked) },
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedContentScope,
            titledGridHeaderState = params,
        )

        // The info-card and BLW-card callbacks are empty: the titled grid acts on neither.
        ProductsList(
            scrollState = lazyListState,
            gridScrollState = lazyGridState,
            products = viewModel.products,
            showReviews = viewModel.showReviews,
            listViewType = viewModel.productsState.listViewType,
            isFutureProducts = viewModel.isFutureProducts,
            isCampaignIndex = { viewModel.isCampaignIndex(it) },
            onInfoCardDeleteClicked = { },
            onBLWTriggeredCardClicked = { },
            onFavoriteClicked = { productId, isFavorite ->
                viewModel.trackSavedFavourite(
                    "favouritesButtonTappedMainCarousel",
                    isFavorite,
                    "titledAppGrid"
                )
                if (isFavorite) {
                    // The favourite tap is tracked first with its new state, whichever way it
                    // goes. The id is converted to Int before it is added here or removed below.
                    viewModel.addFavorite(productId.toInt())
                } else {
                    // Unsetting a favourite removes it through the view model using the same Int
                    // conversion.
                    viewModel.removeFavorite(productId.toInt())
                }
            },
            onProductClicked = { productId ->
                viewModel.setHeapProductFindingMethod(productId = productId, true)
                productDetailsActivityForResult.launch(
                    ProductDetailsActivity.newIntent(
                        context = context,
                        productId = productId.toInt(),
                        filter = null,
                        deliveryDate = viewModel.refineDeliveryDate,
                        editOrderLocalID = viewModel.editOrderLocalId,
                        showWhatsNewScreens = true
                    )
                )
            },
            onProductViewed = { index ->
                viewModel.trackProductImpression(
                    index,
                    true,
                    params.tag
                )
            },
            onReviewsClicked = { productId, productRating ->
                context.startActivity(
                    ReviewsActivity.createIntent(
                        context,
                        productId,
                        productRating,
                        null,
                        viewModel.refineDeliveryDate
                    )
                )
            },
            onSendClicked = { index, productId ->
                viewModel.fetchProduct(
                    productId = productId,
                    onSuccess = { product ->
                        viewModel.sendProduct(
                            context = context,
                            product = product,
                            sentIndex = index,
                            isTitleGrid = true
                        )
                    }
                )
            },
            showDoublePoints = viewModel.isRewardsDoublePointsEnabled
        )
    }
}
