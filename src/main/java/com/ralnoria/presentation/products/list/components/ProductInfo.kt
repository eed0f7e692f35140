/*
 * Lays out a product's summary as a vertical column: an optional availability line, the name, an
 * optional description and an optional clickable rating row. The name and description sizes depend
 * on the list view type read from LocalProductsListViewType, so one composable serves both single
 * and grid listings. The rating stars are an inflated XML layout. Its filled layer is sized to
 * rating out of 5 of a fixed pixel width when created, and again on each update. Two previews
 * render the block inside OasysTheme.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.ralnoria.R
import com.ralnoria.databinding.ReviewStarsBinding
import com.ralnoria.presentation.products.list.LocalProductsListViewType
import com.ralnoria.presentation.products.productDescriptionFontSizeGridView
import com.ralnoria.presentation.products.productDescriptionFontSizeSingleView
import com.ralnoria.presentation.products.productDescriptionLineHeightGridView
import com.ralnoria.presentation.products.productDescriptionLineHeightSingleView
import com.ralnoria.presentation.products.productNameFontSizeGridView
import com.ralnoria.presentation.products.productNameFontSizeSingleView
import com.ralnoria.presentation.products.productNameLineHeightGridView
import com.ralnoria.presentation.products.productNameLineHeightSingleView
import com.ralnoria.presentation.products.productTitleFontFamily
import com.ralnoria.presentation.products.productTitleFontWeight
import com.ralnoria.ui.products.ProductsListViewType
import com.ralnoria.ui.shared.body4
import com.ralnoria.ui.shared.body5
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Public entry point. Callers pass null for description or availability to drop those lines.
 * onRatingClick defaults to a no-op.
 */
@Composable
fun ProductInfo(
    modifier: Modifier = Modifier,
    name: String,
    description: String?,
    showRating: Boolean,
    onRatingClick: () -> Unit = {},
    rating: Double?,
    reviewCount: Int?,
    availability: String? = null,
    titleExpressive: Boolean = false
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Availability comes first and brings its own trailing 8dp spacer, so nothing is reserved
        // when it is absent.
        ProductAvailabilityInformation(availability)
        ProductNameTitle(name, titleExpressive)
        ProductCollectionDescription(description)
        // The rating row needs all four conditions. For example, rating 4.0 with reviewCount 0
        // hides the row, as does a null rating even when showRating is true.
        if (showRating && rating != null && reviewCount != null && reviewCount != 0) {
            // The 4dp gap is emitted only together with the rating, so cards without ratings end
            // directly after the description.
            Spacer(modifier = Modifier.size(4.dp))
            ProductRating(
                onClick = onRatingClick,
                rating = rating,
                reviewCount = reviewCount
            )
        }
    }
}

@Composable
private fun ProductAvailabilityInformation(availability: String?) {
    if (availability != null) {
        OasysText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.product_fragment_availability_order_now, availability),
            style = body5
        )
        Spacer(modifier = Modifier.size(8.dp))
    }
}

@Composable
private fun ProductNameTitle(name: String, expressive: Boolean = false) {
    // Expressive titles take the theme's bodyExpressive style as is, ignoring the list view type
    // and the brand colour used below.
    if (expressive) {
        OasysText(
            text = name,
            style = OasysTheme.typography.bodyExpressive
        )
    } else {
        // SINGLE and GRID each map to their own font size and line height through the two helpers
        // below.
        val productsListViewType = LocalProductsListViewType.current
        OasysText(
            text = name,
            color = colorResource(R.color.brand_black),
            fontSize = getProductNameSize(productsListViewType),
            fontWeight = productTitleFontWeight,
            fontFamily = productTitleFontFamily,
            lineHeight = getProductNameLineHeight(productsListViewType)
        )
    }
}

/**
 * Used as an expression with no else branch, this when must cover every ProductsListViewType
 * value, so adding a value stops compilation here until it is mapped.
 */
private fun getProductNameSize(listViewType: ProductsListViewType): TextUnit {
    return when (listViewType) {
        ProductsListViewType.SINGLE -> productNameFontSizeSingleView
        ProductsListViewType.GRID -> productNameFontSizeGridView
    }
}

private fun getProductNameLineHeight(listViewType: ProductsListViewType): TextUnit {
    return when (listViewType) {
        ProductsListViewType.SINGLE -> productNameLineHeightSingleView
        ProductsListViewType.GRID -> productNameLineHeightGridView
    }
}

@Composable
private fun ProductCollectionDescription(description: String?) {
    // A null description renders nothing. An empty string still emits an empty text node.
    if (description != null) {
        val productsListViewType = LocalProductsListViewType.current
        OasysText(
            modifier = Modifier.wrapContentSize(),
            text = description,
            style = body4.copy(
                color = colorResource(R.color.brand_grey_60),
                fontSize = getDescriptionSize(productsListViewType),
                lineHeight = getDescriptionLineHeight(productsListViewType)
            )
        )
    }
}

private fun getDescriptionSize(listViewType: ProductsListViewType): TextUnit {
    return when (listViewType) {
        ProductsListViewType.SINGLE -> productDescriptionFontSizeSingleView
        ProductsListViewType.GRID -> productDescriptionFontSizeGridView
    }
}

private fun getDescriptionLineHeight(listViewType: ProductsListViewType): TextUnit {
    return when (listViewType) {
        ProductsListViewType.SINGLE -> productDescriptionLineHeightSingleView
        ProductsListViewType.GRID -> productDescriptionLineHeightGridView
    }
}

@Composable
private fun ProductRating(
    onClick: () -> Unit,
    rating: Double,
    reviewCount: Int
) {
    // The click target is the whole row, stars and review count together.
    Row(
        modifier = Modifier.clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.5.dp),
    ) {
        ProductRatingStars(rating = rating)
        OasysText(
            modifier = Modifier.padding(top = 2.dp),
            text = stringResource(R.string.product_fragment_reviews, reviewCount),
            style = body5.copy(color = colorResource(R.color.brand_grey_60))
        )
    }
}

@Composable
private fun ProductRatingStars(rating: Double) {
    // The dimension is converted to pixels with the current density because layoutParams.width
    // below is in pixels.
    val reviewStarsWidth = LocalDensity.current.run {
        dimensionResource(R.dimen.review_stars_width).toPx()
    }
    // This scope is tied to this composable's place in the composition, so the launched fill job
    // is cancelled if it leaves before finishing.
    val coroutineScope = rememberCoroutineScope()
    // The factory inflates the binding once. The update block runs after inflation and again when
    // recomposition supplies a new rating, re-sizing the filled layer each time.
    AndroidViewBinding(
        factory = { inflater, parent, attachToRoot ->
            ReviewStarsBinding.inflate(inflater, parent, attachToRoot)
                .apply {
                    // Fill the stars proportionally to the rating out of 5
                    coroutineScope.launch(Dispatchers.IO) {
                        // With a 100px star width, a rating of 4.0 gives 100 × 4 / 5 = 80px, and a
                        // rating of 3.3 gives 66px after rounding.
                        val width = (reviewStarsWidth * rating / 5).roundToInt()
                        withContext(Dispatchers.Main) {
                            // Layout params are view state, so the width is written back on the
                            // main dispatcher.
                            starsFullLayout.layoutParams.width = width
                        }
                    }
                }
        },
        update = {
            // Keep the fill in step with the current rating when the product is recomposed.
            starsFullLayout.layoutParams.width = (reviewStarsWidth * rating / 5).roundToInt()
            starsFullLayout.requestLayout()
        }
    )
}

/**
 * Both previews render on a Pixel 3a frame with system UI and a background, using the same sample
 * product with a rating of 4.0 from 3 reviews.
 */
@Preview(
    device = Devices.PIXEL_3A,
    showBackground = true,
    showSystemUi = true
)
@Composable
fun ProductInfoNameFirstPreview() {
    OasysTheme {
        ProductInfo(
            name = "Something",
            description = "Something something something something",
            showRating = true,
            rating = 4.0,
            reviewCount = 3
        )
    }
}

@Preview(
    device = Devices.PIXEL_3A,
    showBackground = true,
    showSystemUi = true
)
@Composable
fun ProductInfoCollectionFirstPreview() {
    OasysTheme {
        ProductInfo(
            name = "Something",
            description = "Something something something something",
            showRating = true,
            rating = 4.0,
            reviewCount = 3
        )
    }
}
