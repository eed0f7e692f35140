/*
 * Builds the order-details screen with Jetpack Compose: a scaffold with a titled top bar and a
 * back action, whose body is one vertically scrolling column. It also provides reusable pieces for
 * that column: a labelled field with an optional edit button, a total-price row, a horizontal
 * product-image carousel and a spaced divider. Callers pass their field composables as the content
 * of OrderDetailsScreen. That content runs inside a ColumnScope and can read the column's scroll
 * state through LocalOrderDetailsScrollState. The field texts share the font family and weight
 * values named orderDetailsFontFamily and orderDetailsFieldLabelFontWeight.
 */
package com.ralnoria.presentation.orders

import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.R
import com.ralnoria.presentation.common.BodyPrice
import com.ralnoria.ui.shared.body2
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.body4
import com.ralnoria.ui.shared.emphasize
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysScaffold

/**
 * Readers outside OrderDetailsScreen get a new ScrollState at position 0 that is not attached to
 * any scrolling layout. Because this uses compositionLocalOf, readers recompose when the provided
 * instance changes.
 */
val LocalOrderDetailsScrollState: ProvidableCompositionLocal<ScrollState> = compositionLocalOf { ScrollState(0) }

@Composable
fun OrderDetailsScreen(
    onBackPressed: () -> Unit,
    @StringRes screenTitle: Int,
    content: @Composable ColumnScope.() -> Unit,
) {
    // rememberScrollState keeps the position across recompositions. The same instance drives
    // verticalScroll and is provided to content, so both work on one scroll position.
    val scrollState = rememberScrollState()
    // The scaffold's paddingValues are applied to the column so its content starts below the top
    // bar.
    OasysScaffold(
        topBar = {
            OasysNavigationTopBar(
                title = stringResource(id = screenTitle),
                onBackPressed = onBackPressed,
            )
        },
        containerColor = colorResource(id = R.color.brand_linen_20),
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Providing the local inside the Column keeps the ColumnScope receiver for content().
            // Its children are spaced 8.dp apart and centred horizontally.
            CompositionLocalProvider(
                LocalOrderDetailsScrollState provides scrollState,
            ) {
                content()
            }
        }
    }
}

/**
 * The title is drawn whenever it is non-null, while value, subValue and description are drawn only
 * when non-null and non-empty. The edit button appears only when onEditClicked is non-null, so
 * editLabel alone shows nothing.
 */
@Composable
fun OrderDetailField(
    modifier: Modifier = Modifier,
    title: String? = null,
    value: String? = null,
    subValue: String? = null,
    description: String? = null,
    editLabel: String? = null,
    onEditClicked: (() -> Unit)? = null,
) {
    // The caller's modifier is chained after fillMaxWidth and wrapContentHeight. It can add
    // padding or background, but the full-width constraint is already applied.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .then(modifier),
    ) {
        // Unlike the other texts, an empty title string is still drawn as an empty line of label
        // height.
        title?.let {
            Text(
                text = it,
                style = body4,
                lineHeight = 20.sp,
                fontWeight = orderDetailsFieldLabelFontWeight,
                color = colorResource(R.color.brand_grey_60),
                fontFamily = orderDetailsFontFamily,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // This is the row's only weighted child, so it takes all the width left after the
            // spacer and button are measured, whatever the 0.85f value.
            Column(
                modifier = Modifier.weight(0.85f),
                verticalArrangement = Arrangement.Center,
            ) {
                if (!value.isNullOrEmpty()) {
                    Text(
                        text = value,
                        style = emphasize(body3),
                        lineHeight = 26.sp,
                        fontFamily = orderDetailsFontFamily,
                    )
                }

                if (!subValue.isNullOrEmpty()) {
                    Text(
                        text = subValue,
                        style = emphasize(body3),
                        lineHeight = 24.sp,
                        fontFamily = orderDetailsFontFamily,
                    )
                }

                if (!description.isNullOrEmpty()) {
                    Text(
                        text = description,
                        style = body3,
                        lineHeight = 24.sp,
                        fontWeight = orderDetailsFieldDescriptionFontWeight,
                        fontFamily = orderDetailsFontFamily,
                    )
                }
            }
            // The spacer is always present, even without an edit button. It keeps the texts 24.dp
            // from the right edge and makes the row at least 24.dp tall.
            Spacer(
                modifier = Modifier.size(24.dp),
            )
            onEditClicked?.let {
                OasysTheme {
                    // Aligned to the row bottom, the button lines up with the last text line,
                    // while the row itself aligns children to the top.
                    OasysTertiaryButton(
                        onClick = it,
                        modifier = Modifier.align(Alignment.Bottom),
                    ) {
                        OasysText(
                            text = editLabel ?: stringResource(id = R.string.edit_order_edit),
                            textDecoration = TextDecoration.Underline,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Puts the fixed total label on the left and the price on the right with SpaceBetween. Both
 * strings go to BodyPrice unchanged, formattedPrice as the pre-discount amount and
 * formattedDiscountedPrice as the final one.
 */
@Composable
fun OrderPriceField(
    modifier: Modifier = Modifier,
    formattedPrice: String,
    formattedDiscountedPrice: String,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(id = R.string.edit_order_details_total),
            style = emphasize(body2),
            fontFamily = orderDetailsFontFamily,
        )
        OasysTheme {
            BodyPrice(
                formattedPricePreDiscount = formattedPrice,
                formattedPrice = formattedDiscountedPrice,
            )
        }
    }
}

/**
 * Shows one tile per string, each passed to Coil as the request data. Tiles are fixed at 135.dp
 * wide, take the height set by orderDetailsProductImageHeight, and are cropped to fill. A spinner
 * shows while each image loads.
 */
@Composable
fun OrderProductsImageCarousel(
    images: List<String>,
) {
    LazyRow(
        modifier =
            Modifier
                .fillMaxWidth()
                .requiredHeight(orderDetailsProductImageHeight),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(horizontal = 32.dp),
    ) {
        // Items are keyed by position. The image string also serves as the contentDescription.
        items(images) { image ->
            SubcomposeAsyncImage(
                modifier =
                    Modifier
                        .requiredWidth(135.dp)
                        .fillMaxHeight(),
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(image)
                        .build(),
                contentDescription = image,
                loading = { CircularProgressIndicator() },
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Takes 26.dp of height in all: 12.dp, then a 2.dp line, then 12.dp. The caller's modifier affects
 * only the line, not the surrounding spacers.
 */
@Composable
fun OrderSectionDivider(modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // The line uses the same colour as the screen's container background.
        HorizontalDivider(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .then(modifier),
            color = colorResource(id = R.color.brand_linen_20),
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Shows only a title and an edit button; with no value, the text column is empty beside the
 * button.
 */
@Preview
@Composable
private fun DetailFieldTitlePreview() {
    OasysTheme {
        OrderDetailField(
            title = "Delivery address",
            editLabel = "Edit",
            onEditClicked = {},
        )
    }
}

/**
 * Adds a value line under the title, with the button aligned to its bottom.
 */
@Preview
@Composable
private fun DetailFieldSubTitlePreview() {
    OasysTheme {
        OrderDetailField(
            title = "Delivery address",
            value = "Alex Example",
            editLabel = "Edit",
            onEditClicked = {},
        )
    }
}

/**
 * Without a value, the subValue becomes the first text line under the title. The longer label
 * shows how the button width squeezes the text column.
 */
@Preview
@Composable
private fun DetailFieldSubTitleDescriptionPreview() {
    OasysTheme {
        OrderDetailField(
            title = "Delivery address",
            subValue = "Test",
            description = "Firstname Lastname",
            editLabel = "EditEdit",
            onEditClicked = {},
        )
    }
}

/**
 * No title and no edit callback, so only the description and the trailing 24.dp spacer are laid
 * out.
 */
@Preview
@Composable
private fun DetailFieldDescriptionPreview() {
    OasysTheme {
        OrderDetailField(
            description = "Firstname Lastname",
        )
    }
}

@Preview
@Composable
private fun PriceFieldPreview() {
    // Passes the same string as both the pre-discount and the final price.
    OasysTheme {
        OrderPriceField(
            formattedPrice = "$0.00",
            formattedDiscountedPrice = "$0.00",
        )
    }
}
