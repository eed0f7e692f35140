/*
 * Renders one item row in Compose: a fixed-size image box, a text column, then an optional price
 * and an optional trailing icon, laid out left to right. The two tap callbacks are independent, so
 * the row and its image can have different handlers. The image comes from a Coil request when a
 * URL is given and from the caller's placeholder slot otherwise. The private previews at the end
 * cover cart and editing-flow combinations of these inputs.
 */
package com.ralnoria.presentation.checkout.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.common.BodyPrice
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.ralnoria.presentation.utils.clickableIf

/**
 * A row representing a single item (SKU): an image or placeholder, a title,
 * an optional subtitle, an optional price and an optional trailing icon.
 */
@Composable
fun SkuRow(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onImageClick: (() -> Unit)? = null,
    imageUrl: String? = null,
    placeholder: @Composable (() -> Unit)? = null,
    imageWidth: Dp = 96.dp,
    imageHeight: Dp = 96.dp,
    title: String? = null,
    subtitle: String? = null,
    iconRes: Int? = null,
    price: String? = null,
    pricePreDiscount: String? = null
) {
    // The text column takes weight(1f), so it absorbs the leftover width and pushes price and icon
    // to the end. pricePreDiscount is only used inside the price branch, so it has no effect when
    // price is null.
    Row(
        modifier = modifier.clickableIf(onClick != null) {
            // The safe call is needed because onClick keeps its nullable type inside the lambda,
            // even though it is only attached when non-null.
            onClick?.invoke()
        },
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image Container
        Box(
            modifier = Modifier
                .size(width = imageWidth, height = imageHeight)
                .clickableIf(onImageClick != null) {
                    // This is wired separately from the row's onClick, so a caller can give the
                    // image its own action or leave it untappable.
                    onImageClick?.invoke()
                },
            contentAlignment = Alignment.Center
        ) {
            // The placeholder is chosen only by a null URL. A non-null URL always goes to the
            // network request, even when a placeholder is also passed.
            if (imageUrl != null) {
                // The context is read here, so it is only requested when an image request is
                // actually built.
                val context = LocalContext.current
                // A spinner fills the loading slot while the request runs. Crop scales the image
                // to cover the whole imageWidth × imageHeight box.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(imageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = "Product Image",
                    loading = {
                        CircularProgressIndicator()
                    },
                    contentScale = ContentScale.Crop
                )
            } else {
                // With no URL and no placeholder, the box is empty but still takes its full size
                // (96 × 96 dp by default), keeping text aligned across rows.
                placeholder?.invoke()
            }
        }

        // Text Content
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tiny),
            horizontalAlignment = Alignment.Start
        ) {
            // A null title becomes an empty string, so the title line is still laid out.
            OasysText(
                text = title ?: "",
                style = OasysTheme.typography.headingLabelSecondary
            )
            // A null subtitle adds no second line. A long one is cut to a single line with an
            // ellipsis.
            subtitle?.let { sub ->
                OasysText(
                    text = sub,
                    style = OasysTheme.typography.bodyBody,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // Optional Price
        price?.let { itemPrice ->
            BodyPrice(
                formattedPricePreDiscount = pricePreDiscount,
                formattedPrice = itemPrice
            )
        }

        // Optional Icon
        iconRes?.let { resId ->
            Icon(
                painter = painterResource(resId),
                contentDescription = null
            )
        }
    }
}

// region Previews

@Preview(name = "Shopping Cart SKU with Image")
@Composable
private fun ProductInBasketPreview() {
    OasysTheme {
        SkuRow(
            imageUrl = "https://example.com/shop/bouquet.jpg",
            title = "Rose Bouquet",
            subtitle = "Romantic Spring, Small Size x1",
            price = "2999",
            iconRes = R.drawable.ic_remove
        )
    }
}

/**
 * imageUrl is null here, so the row shows the placeholder icon filling the 96 dp box instead of
 * loading an image.
 */
@Preview(name = "Shopping Cart Add-on with Placeholder")
@Composable
private fun GiftCardInBasketPreview() {
    OasysTheme {
        SkuRow(
            // Without an imageUrl the placeholder is shown
            imageUrl = null,
            title = "Gift Card",
            subtitle = "Standard messaging card",
            price = "499",
            placeholder = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_pick_flowers_placeholder),
                    contentDescription = "Placeholder",
                    modifier = Modifier.fillMaxSize()
                )
            },
            iconRes = R.drawable.ic_remove
        )
    }
}

@Preview(name = "Editing Flow: Pre-selected Bouquet")
@Composable
private fun ProductInEditingOrderPreview() {
    OasysTheme {
        SkuRow(
            imageUrl = "https://example.com/shop/bouquet.jpg",
            title = "Rose Bouquet",
            subtitle = "Romantic Spring, Small Size",
            price = "2999",
            iconRes = R.drawable.ic_arrow_next
        )
    }
}

/**
 * This preview passes neither an image nor a placeholder, so an empty image box reserves the
 * space. It also passes no icon, so nothing follows the price.
 */
@Preview(name = "Editing Flow: Preparation Step Add-on")
@Composable
private fun AddonInEditingOrderPreview() {
    OasysTheme {
        SkuRow(
            title = "Gift Card",
            subtitle = "Standard messaging card",
            price = "499"
        )
    }
}

/**
 * This preview passes both a URL and a placeholder. Per the branch at the image box, only the
 * remote image path is taken and the placeholder is never shown.
 */
@Preview(name = "Editing Flow: Fully Personalized Order")
@Composable
private fun GiftCardInEditingOrderPreview() {
    OasysTheme {
        SkuRow(
            imageUrl = "https://example.com/shop/card.jpg",
            title = "Gift Card",
            subtitle = "Standard card: 'Happy Birthday Max'",
            price = "499",
            placeholder = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_pick_flowers_placeholder),
                    contentDescription = "Placeholder",
                    modifier = Modifier.fillMaxSize()
                )
            },
            iconRes = R.drawable.ic_arrow_next
        )
    }
}

// endregion
