/*
 * Renders one entry of a products list, either a promotional info card or a product card with an
 * image, a favorite toggle, product info and a footer. ProductCard picks the info card only when
 * the id equals Utils.CUSTOM_CAROUSEL_CARD_ID and cardInfo is present. Otherwise it builds the
 * product layout. ProductImpression reports an impression once the entry's key shows up among the
 * visible items of the lazy list or grid, whichever LocalProductsListViewType selects. The same
 * view type also sets paddings and the double points label style. Favorite taps go up through
 * callbacks and may also show a short saved hint.
 */
package com.ralnoria.presentation.products.list.components

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.ralnoria.ExternalActivity
import com.ralnoria.R
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.Utils
import com.ralnoria.models.CardInfo
import com.ralnoria.models.InAppMessageCardInfo
import com.ralnoria.models.SubscriptionCardInfo
import com.ralnoria.presentation.products.list.LocalProductsListViewType
import com.ralnoria.presentation.products.models.ViewProduct
import com.ralnoria.presentation.products.productInfoVerticalArrangementSpacing
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.ui.products.ProductsListViewType
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fades an element between 0.3 and 1 alpha, with a delay that grows with the index. For example,
 * index 4 waits 4 * 50 = 200 ms before it animates, so items fade in one after another.
 */
private fun Modifier.productCardAnimation(index: Int, isVisible: Boolean): Modifier {
    // `composed` is needed because updateTransition is a composable call, and it gives each
    // modified element its own transition state.
    return composed {
        // The transition starts at the current isVisible value, so the first composition shows the
        // settled alpha. Only later flips of isVisible animate.
        val transition = updateTransition(isVisible, label = "Product Card Animation")
        val alphaValue by transition.animateFloat(
            label = "Product Card Alpha",
            transitionSpec = { tween(delayMillis = index * 50) },
            targetValueByState = { if (it) 1f else 0.3f },
        )
        alpha(alphaValue)
    }
}

@Composable
fun ProductCard(
    index: Int,
    product: ViewProduct,
    showReviews: Boolean,
    showOtherText: Boolean = false,
    scrollState: LazyListState,
    gridScrollState: LazyGridState,
    onInfoCardDeleteClicked: (Number) -> Unit,
    onBLWTriggeredCardClicked: (Number) -> Unit,
    onFavoriteClicked: (Number, Boolean) -> Unit,
    onProductClicked: (Number) -> Unit,
    onReviewsClicked: (Number, Number) -> Unit,
    onProductViewed: (Int) -> Unit,
    onSendClicked: (Int, Number) -> Unit,
    showDoublePoints: Boolean,
) {
    Box(contentAlignment = Alignment.TopStart) {
        // Impressions are tracked for both card kinds, and they are reported by list index rather
        // than by product id.
        ProductImpression(scrollState, gridScrollState, product.id) { onProductViewed(index) }

        val cardInfo = product.cardInfo
        val productId = product.id
        // Both conditions must hold. A product carrying the carousel id but no cardInfo falls
        // through to the regular product layout.
        if (productId.toInt() == Utils.CUSTOM_CAROUSEL_CARD_ID && cardInfo != null) {
            InfoCard(
                cardInfo = cardInfo,
                onCloseClick = { onInfoCardDeleteClicked(product.id) },
                onBLWTriggeredCardClicked = { onBLWTriggeredCardClicked(product.id) },
            )
        } else {
            // Remembered per card, so the hint flag survives recomposition. The coroutine below
            // resets it.
            val isFavoriteSavedHintVisible = remember { mutableStateOf(false) }
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current
            // onReviewsClicked forwards only when the product has a rating, so tapping reviews on
            // an unrated product does nothing.
            Product(
                product = product,
                isFutureProducts = showOtherText,
                isCompact = showReviews,
                isFavoriteSavedHintVisible = isFavoriteSavedHintVisible.value,
                onFavoriteClicked = { isFavorite ->
                    onFavoriteClicked(product.id, isFavorite)
                    if (isFavorite) {
                        // The hint logic runs only when the item becomes a favorite, never when it
                        // is removed. The bottom bar hint takes precedence, and the in-product
                        // hint is checked only when the first check returns false.
                        if (BWPreferences.showFavouriteSavedHintInBottomBar(product.id)) {
                            // When the context does not resolve to MainActivity, no tooltip is
                            // shown.
                            context.getActivity()?.showFavoriteTooltip()
                        } else if (BWPreferences.showFavouriteSavedHintInProduct(product.id)) {
                            // The job runs in a scope tied to this card's composition, so it is
                            // cancelled if the card leaves the screen. The hint stays visible for
                            // 500 ms.
                            coroutineScope.launch {
                                isFavoriteSavedHintVisible.value = true
                                delay(500)
                                isFavoriteSavedHintVisible.value = false
                            }
                        }
                    }
                },
                onCardClicked = { onProductClicked(product.id) },
                onReviewsClicked = { product.rating?.let { onReviewsClicked(product.id, it) } },
                onSendClicked = { onSendClicked(index, product.id) },
                isDoubleRewardsPoints = showDoublePoints && product.isDoubleRewardPoints,
            )
        }
    }
}

// Only the direct base context of the wrapper is checked for the main activity.
private fun Context.getActivity(): MainActivity? {
    return (this as ContextWrapper).baseContext as? MainActivity
}

@Composable
private fun ProductImpression(
    lazyListState: LazyListState,
    lazyGridState: LazyGridState,
    id: Number,
    onProductViewed: () -> Unit,
) {
    val type = LocalProductsListViewType.current
    // derivedStateOf re-reads the layout info on every layout change but recomposes only when the
    // boolean flips. `remember` has no keys, so the type, states and id captured on the first
    // composition are kept.
    val isVisible by remember {
        derivedStateOf { type.isProductVisible(lazyListState, lazyGridState, id) }
    }
    if (isVisible) {
        // The effect runs when isVisible turns true. If the item becomes invisible while still
        // composed, the effect leaves composition, and becoming visible again reports once more.
        LaunchedEffect(Unit) {
            onProductViewed()
        }
    }
}

private fun ProductsListViewType.isProductVisible(
    lazyListState: LazyListState,
    lazyGridState: LazyGridState,
    id: Number,
): Boolean {
    return when (this) {
        // Matching relies on the list being keyed by product id. Keys are compared with equals, so
        // a boxed Int key 5 does not equal a Long id 5.
        ProductsListViewType.SINGLE -> lazyListState.layoutInfo.visibleItemsInfo.any {
            it.key == id
        }

        ProductsListViewType.GRID -> lazyGridState.layoutInfo.visibleItemsInfo.any {
            it.key == id
        }
    }
}

@Composable
fun InfoCard(
    cardInfo: CardInfo,
    onCloseClick: () -> Unit,
    onBLWTriggeredCardClicked: () -> Unit,
) {
    val context = LocalContext.current
    // For an in-app message, the deep link opens only when the URL is non-empty, but the
    // triggered-card callback fires either way. A subscription card opens its action URI in
    // WebActivity.
    val onClick: () -> Unit = {
        when (cardInfo) {
            is InAppMessageCardInfo -> {
                if (cardInfo.uRLString.isNotEmpty()) {
                    ExternalActivity.handleDeepLinkURI(context, Uri.parse(cardInfo.uRLString))
                }
                onBLWTriggeredCardClicked()
            }

            is SubscriptionCardInfo -> {
                context.startActivity(WebActivity.createIntent(context, cardInfo.actionUri))
            }
        }
    }
    // The card's icon acts as the close action and is wired to the delete callback passed from
    // ProductCard.
    SubscriptionCard(
        cardInfo = cardInfo,
        onIconClick = onCloseClick,
        onButtonClick = onClick,
    )
}

@Composable
private fun Product(
    modifier: Modifier = Modifier,
    product: ViewProduct,
    isFutureProducts: Boolean = false,
    isCompact: Boolean,
    isFavoriteSavedHintVisible: Boolean,
    onFavoriteClicked: (Boolean) -> Unit,
    onCardClicked: () -> Unit,
    onReviewsClicked: () -> Unit,
    onSendClicked: () -> Unit,
    isDoubleRewardsPoints: Boolean = false,
) {
    // The whole column opens the product. The favorite button inside handles its own taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onCardClicked),
    ) {
        ProductImageContainer(
            imageUrl = product.imageUrl,
            isFutureProducts = isFutureProducts,
            isFavorite = product.isFavorite,
            isFavoriteSavedHintVisible = isFavoriteSavedHintVisible,
            onFavoriteClicked = onFavoriteClicked,
            isDoubleRewardsPoints = isDoubleRewardsPoints,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The rating row is driven by isCompact, which ProductCard fills from showReviews. The
        // description shown is the collection name.
        ProductInfo(
            name = product.name,
            description = product.collectionName,
            showRating = isCompact,
            onRatingClick = onReviewsClicked,
            rating = product.rating,
            reviewCount = product.ratingCount,
            availability = product.availableFromInformation,
        )

        Spacer(modifier = Modifier.size(productInfoVerticalArrangementSpacing))

        ProductFooter(product, onSendClicked)
    }
}

@Composable
private fun ProductImageContainer(
    imageUrl: String?,
    isFutureProducts: Boolean,
    isFavorite: Boolean,
    isFavoriteSavedHintVisible: Boolean,
    onFavoriteClicked: (Boolean) -> Unit,
    isDoubleRewardsPoints: Boolean,
) {
    val currentListViewType = LocalProductsListViewType.current
    // maxWidth from the constraints is used as the image height, which makes the image square. For
    // example, a 180 dp wide cell gives a 180 dp tall image.
    BoxWithConstraints(modifier = Modifier.wrapContentHeight()) {
        // Without a URL no image is drawn, and the box takes its height from the label and
        // favorite column alone.
        imageUrl?.let {
            ProductImage(
                imageUrl = it,
                height = maxWidth,
            )
        }
        if (isDoubleRewardsPoints) {
            DoublePointsLabel(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(currentListViewType.getDoublePointsPadding()),
                currentListViewType = currentListViewType,
            )
        }
        // The column is pinned to the bottom-end corner over the image. Its padding depends on the
        // view type.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(currentListViewType.getImagePadding()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            // The favorite toggle is hidden for future products, which ProductCard drives from
            // showOtherText. The column then stays empty.
            if (!isFutureProducts) {
                // The callback receives the new state. Tapping a product that is already a
                // favorite sends false.
                ProductFavorite(
                    isFavorite = isFavorite,
                    showSavedHint = isFavoriteSavedHintVisible,
                    onFavoriteClicked = { onFavoriteClicked(!isFavorite) },
                )
            }
        }
    }
}

/**
 * In grid view the favorite column sits flush with the image corner. In single view it is inset by
 * 8 dp.
 */
private fun ProductsListViewType.getImagePadding(): Dp {
    return when (this) {
        ProductsListViewType.SINGLE -> 8.dp
        ProductsListViewType.GRID -> 0.dp
    }
}

@Composable
private fun ProductImage(modifier: Modifier = Modifier, imageUrl: String, height: Dp) {
    // While loading, an empty box fills the space. The image is cropped to the square and drawn
    // with low filter quality, and the URL doubles as its content description.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = imageUrl,
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        loading = { Box(modifier = Modifier.fillMaxSize()) },
        contentScale = ContentScale.Crop,
        filterQuality = FilterQuality.Low,
    )
}

/**
 * Inset of the double points label from the image's top-start corner.
 */
private fun ProductsListViewType.getDoublePointsPadding(): Dp {
    return when (this) {
        ProductsListViewType.SINGLE -> 8.dp
        ProductsListViewType.GRID -> 4.dp
    }
}

@Composable
fun DoublePointsLabel(
    modifier: Modifier = Modifier,
    currentListViewType: ProductsListViewType,
) {
    // These vals are assigned exactly once in each branch below. Kotlin's definite assignment
    // check means any new view type needs its own branch.
    val text: String
    val color: Color
    val segmentModifier: Modifier
    when (currentListViewType) {
        ProductsListViewType.SINGLE -> {
            text = stringResource(id = R.string.double_points_label_single_column)
            color = OasysTheme.colors.featureColors.rewards.backgroundProgressBarGoalActive
            segmentModifier = Modifier.padding(
                horizontal = OasysTheme.spacings.tight,
                vertical = OasysTheme.spacings.tiny,
            )
        }

        ProductsListViewType.GRID -> {
            text = stringResource(id = R.string.double_points_label_grid)
            color = OasysTheme.colors.featureColors.rewards.foregroundHighlight
            // In grid view the label is a fixed 24 dp square showing only text. In single view it
            // is padded and also shows an icon.
            segmentModifier = Modifier
                .padding(2.dp)
                .size(24.dp)
        }
    }
    // The background is applied before segmentModifier, so that padding falls inside the colored
    // shape. The caller's alignment and padding stay outside it.
    Row(
        modifier = modifier
            .background(
                color = OasysTheme.colors.featureColors.rewards.backgroundPrimary,
                shape = OasysTheme.shapes.featureShapes.rewards.secondary,
            )
            .then(segmentModifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The icon and the spacer after it appear only in single column view.
        if (currentListViewType == ProductsListViewType.SINGLE) {
            Icon(
                painter = painterResource(id = R.drawable.ic_double_points),
                contentDescription = "Double points",
                modifier = Modifier.size(20.dp),
                tint = OasysTheme.colors.featureColors.rewards.backgroundProgressBarGoalActive,
            )
            Spacer(modifier = Modifier.width(OasysTheme.spacings.tiny))
        }
        OasysText(
            text = text,
            color = color,
            style = OasysTheme.typography.bodySupporting,
        )
    }
}
