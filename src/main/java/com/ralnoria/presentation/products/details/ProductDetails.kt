/*
 * Builds a product details screen: a scrolling body with an image carousel and product text, a
 * pinned price-and-button footer, and a back-button top bar drawn over the body. All three parts
 * share one ScrollState created in ProductDetails. As the body scrolls, calculateImageAlpha fades
 * the carousel out while the top bar background and divider fade in by the inverse amount. A
 * loading flag drives a progress dialog, and the add-to-bag callback receives the shown product.
 */
package com.ralnoria.presentation.products.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralnoria.R
import com.ralnoria.model.Product
import com.ralnoria.presentation.common.BodyPrice
import com.ralnoria.presentation.products.details.components.ProductDescription
import com.ralnoria.presentation.products.details.components.ProductImages
import com.ralnoria.presentation.products.details.components.RewardPointsBanner
import com.ralnoria.presentation.products.list.components.ProductFavorite
import com.ralnoria.presentation.products.list.components.ProductInfo
import com.ralnoria.presentation.utils.pxToDp
import com.ralnoria.ui.custom.BWProgressDialog
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysTheme
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Fixed carousel height. Its dp number is also used as the fade distance in calculateImageAlpha.
 */
private val ImageCarouselHeight = 424.dp

private fun GraphicsLayerScope.calculateScrollPercentage(scrollState: ScrollState): Float {
    return abs(scrollState.value.toFloat() * ImageCarouselHeight.roundToPx() / scrollState.maxValue / ImageCarouselHeight.roundToPx())
}

/**
 * Gives carousel opacity from scroll: 1 minus scroll pixels divided by (424 * 2 + 424 / 1.5 ≈
 * 1130.67), clamped to 0..1. For example, scroll 0 gives 1, scroll 565 gives about 0.5, and any
 * scroll of about 1131 or more gives 0. The top bar uses 1 minus this value, so the two always sum
 * to 1.
 */
private fun calculateImageAlpha(scrollState: ScrollState): Float {
    val parallaxFactor = 2
    return min(
        1f,
        max(
            0f,
            1 -
                scrollState.value /
                (
                    (
                            ImageCarouselHeight.value * parallaxFactor.toFloat()
                    ) + (ImageCarouselHeight.value / 1.5f)
                ),
        ),
    )
}

@Composable
fun ProductDetails(
    isLoading: Boolean,
    product: Product?,
    formattedPrice: String,
    formattedDiscountPrice: String,
    isWishlisted: Boolean,
    onReviewsClicked: () -> Unit,
    isFavorite: Boolean,
    productMedia: List<String>,
    onFavoriteClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    onAddToBagClicked: (Product) -> Unit = {},
    rewardPoints: Int?,
    isRewardsMember: Boolean,
    statusBarHeightPx: Int?,
) {
    // Nothing is drawn and no effects run while product is null, so the back handler and progress
    // dialog only exist once a product is present.
    if (product != null) {
        val context = LocalContext.current
        val scrollState = rememberScrollState()

        // Routes system back presses to the same callback as the top bar arrow.
        BackHandler {
            onBackClicked.invoke()
        }

        // Keyed on isLoading, so the dialog is shown or hidden only when the flag changes, not on
        // every recomposition.
        LaunchedEffect(isLoading) {
            if (isLoading) BWProgressDialog.show(context) else BWProgressDialog.hide()
        }

        // The Box stacks the top bar after the Column, so the bar is drawn over the top of the
        // scrolling body rather than pushing it down.
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            Column {
                // weight(1f) gives the body all height left after the footer, keeping the footer
                // pinned at the bottom while only the body scrolls.
                ProductDetailsBody(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .weight(1f),
                    scrollState = scrollState,
                    name = product.name.orEmpty(),
                    collectionName = product.collectionName.orEmpty(),
                    description = product.emailDescription.orEmpty(),
                    isWishlisted = isWishlisted,
                    onReviewsClicked = onReviewsClicked,
                    rating = kotlin.runCatching { product.rating.toDouble() }.getOrNull(),
                    ratingCount = kotlin.runCatching { product.ratingCount.toInt() }.getOrNull(),
                    isFavorite = isFavorite,
                    productMedia = productMedia,
                    onFavoriteClicked = onFavoriteClicked,
                    rewardPoints = rewardPoints,
                    isRewardsMember = isRewardsMember,
                )
                // onAddToBagClicked is wrapped here because the footer's callback takes no
                // argument; the non-null product is captured from this scope.
                ProductDetailsFooter(
                    formattedPrice = formattedPrice,
                    formattedDiscountPrice = formattedDiscountPrice,
                    onSendClicked = { onAddToBagClicked(product) },
                )
            }

            // Gets the same scrollState as the body, so its fade tracks the body's scroll
            // position.
            ProductDetailsTopBar(
                scrollState = scrollState,
                statusBarHeightPx = statusBarHeightPx,
                onBackClicked = onBackClicked,
            )
        }
    }
}

@Composable
private fun ProductDetailsBody(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    name: String,
    collectionName: String,
    description: String,
    isWishlisted: Boolean,
    onReviewsClicked: () -> Unit,
    rating: Double?,
    ratingCount: Int?,
    isFavorite: Boolean,
    productMedia: List<String>,
    onFavoriteClicked: () -> Unit = {},
    rewardPoints: Int?,
    isRewardsMember: Boolean,
) {
    Column(
        modifier = modifier,
    ) {
        // The carousel sits inside the scrolled column, so it scrolls away while it fades.
        ProductDetailsImageCarousel(
            modifier = Modifier
                .fillMaxWidth()
                .height(ImageCarouselHeight)
                .graphicsLayer {
                    // scrollState is read inside the graphicsLayer block, so scrolling redraws
                    // only this layer instead of recomposing the carousel.
                    alpha = calculateImageAlpha(scrollState)
                },
            productMedia = productMedia,
            isFavorite = isFavorite,
            onFavoriteClicked = onFavoriteClicked,

        )

        ProductDetailsContent(
            name = name,
            collectionName = collectionName,
            description = description,
            isWishlisted = isWishlisted,
            onReviewsClicked = onReviewsClicked,
            rating = rating,
            ratingCount = ratingCount,
            rewardPoints = rewardPoints,
            isRewardsMember = isRewardsMember,
        )
    }
}

@Composable
private fun ProductDetailsImageCarousel(
    modifier: Modifier = Modifier,
    productMedia: List<String>,
    isFavorite: Boolean,
    onFavoriteClicked: () -> Unit = {},
) {
    // The favorite toggle is drawn after the images so it overlays them at the bottom-right
    // corner.
    Box(modifier = modifier) {
        ProductImages(
            modifier = Modifier
                .matchParentSize(),
            images = productMedia,
        )
        ProductFavorite(
            modifier = Modifier
                .align(Alignment.BottomEnd),
            isFavorite = isFavorite,
            false,
            onFavoriteClicked = onFavoriteClicked,
        )
    }
}

@Composable
private fun ProductDetailsContent(
    name: String,
    collectionName: String,
    description: String,
    isWishlisted: Boolean,
    onReviewsClicked: () -> Unit,
    rating: Double?,
    ratingCount: Int?,
    rewardPoints: Int?,
    isRewardsMember: Boolean,
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = OasysTheme.spacings.default,
                vertical = OasysTheme.spacings.near,
            ),
    ) {
        // collectionName is passed as ProductInfo's description, and the rating is shown only when
        // isWishlisted is true.
        ProductInfo(
            name = name,
            description = collectionName,
            showRating = isWishlisted,
            onRatingClick = onReviewsClicked,
            rating = rating,
            reviewCount = ratingCount,
        )

        Spacer(modifier = Modifier.size(OasysTheme.spacings.default))

        // Without reward points the banner and its trailing spacer are both skipped. The gap
        // before the description is then default + tight instead of default + tight + tight.
        if (rewardPoints != null) {
            RewardPointsBanner(
                points = rewardPoints,
                doublePoints = isRewardsMember,
            )
            Spacer(modifier = Modifier.size(OasysTheme.spacings.tight))
        }

        Spacer(modifier = Modifier.size(OasysTheme.spacings.tight))

        ProductDescription(
            text = description,
        )
    }
}

@Composable
private fun ProductDetailsTopBar(
    scrollState: ScrollState,
    statusBarHeightPx: Int?,
    onBackClicked: () -> Unit = {},
) {
    // Background opacity is 1 minus the carousel alpha. The bar starts transparent over the image
    // and becomes solid white once the image has faded out. The value is read during composition,
    // so this column recomposes as the body scrolls.
    Column(
        modifier = Modifier
            .background(Color.White.copy(alpha = 1 - calculateImageAlpha(scrollState))),
    ) {
        // Empty box that reserves status-bar space so the back button sits below it. It falls back
        // to the default spacing when no height in pixels is given.
        Box(
            modifier = Modifier
                .height(
                    height = statusBarHeightPx?.pxToDp() ?: OasysTheme.spacings.default,
                ),
        )

        IconButton(
            onClick = onBackClicked,
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.arrow_back),
                    contentDescription = stringResource(R.string.content_description_back),
                    tint = OasysTheme.colors.textColors.primary,
                )
            },
        )

        // Fades in together with the background so no divider line shows while the image is still
        // visible.
        HorizontalDivider(
            modifier = Modifier.graphicsLayer {
                alpha = 1 - calculateImageAlpha(scrollState)
            },
            color = colorResource(id = R.color.brand_grey_20),
        )
    }
}

@Composable
private fun ProductDetailsFooter(
    modifier: Modifier = Modifier,
    formattedPrice: String = "",
    formattedDiscountPrice: String = "",
    onSendClicked: () -> Unit = {},
) {
    Column(
        modifier = modifier,
    ) {
        HorizontalDivider(color = colorResource(id = R.color.brand_grey_20))
        // The background is applied before padding and navigation-bar insets, so it fills the
        // inset area too while the price and button stay clear of the navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(OasysTheme.colors.backgroundColors.primary)
                .padding(horizontal = 18.dp, vertical = 12.dp)
                .windowInsetsPadding(WindowInsets.navigationBars),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OasysTheme {
                // The full price goes in as the pre-discount value and the discounted string as
                // the shown price.
                BodyPrice(
                    formattedPricePreDiscount = formattedPrice,
                    formattedPrice = formattedDiscountPrice,
                )

                OasysPrimaryButton(
                    onClick = onSendClicked,
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(text = stringResource(id = R.string.PRODUCTS_SEND_THIS))
                    },
                )
            }
        }
    }
}

@Composable
fun ProductDetailsContentPreview() {
    ProductDetailsContent(
        name = "Product Name",
        collectionName = "Collection Name",
        description = "Product Description",
        isWishlisted = true,
        onReviewsClicked = {},
        rating = 4.5,
        ratingCount = 100,
        rewardPoints = 500,
        isRewardsMember = true,
    )
}
