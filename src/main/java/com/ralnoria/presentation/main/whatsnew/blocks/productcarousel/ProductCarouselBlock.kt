/*
 * Renders a home-screen block with a clickable header and a horizontally scrolling row of product
 * cards, and reports clicks and views through one intent callback. ProductCarouselBlock owns the
 * LazyListState and passes it to SpotlightSkuImpression for each card. That function watches the
 * visible items in the state to emit a view intent, while Product draws the card and emits the
 * click intent. Header clicks send the whole block with true and card clicks send the card with
 * false, both tagged with the block's index. The title and subtitle take part in a shared-element
 * transition through the supplied SharedTransitionScope and AnimatedContentScope.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.productcarousel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.R
import com.ralnoria.presentation.common.BodyPrice
import com.ralnoria.presentation.main.whatsnew.HomeIntent
import com.ralnoria.presentation.main.whatsnew.model.ViewProductCarousel
import com.ralnoria.presentation.main.whatsnew.model.mapper.getSubtitleSharedAnimationId
import com.ralnoria.presentation.main.whatsnew.model.mapper.getTitleSharedAnimationId
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysIcon

/**
 * A fixed image height keeps every card's picture the same size; with ContentScale.Crop, a 108 by
 * 114 dp card shows the image scaled to cover that box and clipped to it.
 */
private val ImageHeight = 114.dp

@Composable
internal fun ProductCarouselBlock(
    index: Int,
    model: ViewProductCarousel,
    intent: (HomeIntent) -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope
) {
    // The state is created once here, not per card, so every SpotlightSkuImpression reads the same
    // layout state of the LazyRow below.
    val state = rememberLazyListState()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    intent(
                        HomeIntent.OnContentBlockClicked(
                            index,
                            model,
                            true
                        )
                    )
                }
                .padding(horizontal = OasysTheme.spacings.default),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // The key depends only on model.tag, not on index, so two blocks with the same tag
                // would produce the same shared-element key.
                val titleState = sharedTransitionScope.rememberSharedContentState(
                    key = getTitleSharedAnimationId(
                        model.tag
                    )
                )
                OasysText(
                    text = model.title,
                    modifier = with(sharedTransitionScope) {
                        Modifier
                            .sharedElement(
                                titleState,
                                animatedVisibilityScope = animatedContentScope
                            )
                            .fillMaxWidth()
                    },
                    style = OasysTheme.typography.headingFuncSecondary
                )
                // When subtitle is null, no subtitle text and no shared-content state are created,
                // so only the title animates.
                model.subtitle?.let { subtitle ->
                    val subtitleState = sharedTransitionScope.rememberSharedContentState(
                        key = getSubtitleSharedAnimationId(
                            model.tag
                        )
                    )
                    OasysText(
                        text = subtitle,
                        modifier = with(sharedTransitionScope) {
                            Modifier
                                .sharedElement(
                                    subtitleState,
                                    animatedVisibilityScope = animatedContentScope
                                )
                                .fillMaxWidth()
                        },
                        style = OasysTheme.typography.bodySupporting
                    )
                }
            }
            OasysIcon(
                icon = R.drawable.ic_small_arrow_right,
                contentDescription = "Go to ${model.title}"
            )
        }
        LazyRow(
            state = state,
            contentPadding = PaddingValues(horizontal = OasysTheme.spacings.default),
            horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight)
        ) {
            // Keys must be unique within a lazy list, so duplicate product ids are not allowed;
            // SpotlightSkuImpression also relies on this key equalling card.id to find the card
            // among the visible items.
            itemsIndexed(
                items = model.products,
                key = { _, product -> product.id },
            ) { _, card ->
                SpotlightSkuImpression(
                    state,
                    card,
                    onSkuViewed = { intent(HomeIntent.OnContentBlockViewed(index, card)) }
                )
                // SpotlightSkuImpression draws nothing, so each item's visible content is this
                // card alone.
                Product(
                    onClick = {
                        intent(
                            HomeIntent.OnContentBlockClicked(
                                index,
                                card,
                                false
                            )
                        )
                    },
                    card = card
                )
            }
        }
    }
}

@Composable
internal fun SpotlightSkuImpression(
    state: LazyListState,
    card: ViewProductCarousel.ViewProductCard,
    onSkuViewed: () -> Unit
) {
    // remember has no keys, so the derived state keeps the state and card captured at first
    // composition; this holds because each item slot is keyed by card.id.
    val visible = remember {
        derivedStateOf {
            // A lazy row can compose items that are not on screen, so visibility is read from
            // layoutInfo rather than inferred from being composed; derivedStateOf recomposes only
            // when this boolean flips, not on every scroll frame.
            state.layoutInfo.visibleItemsInfo.any { item -> item.key == card.id }
        }
    }
    // The effect enters composition each time visible turns true and leaves when it turns false,
    // so onSkuViewed fires once per appearance; scrolling a card off and back on emits a second
    // view intent.
    if (visible.value) {
        LaunchedEffect(Unit) {
            onSkuViewed()
        }
    }
}

@Composable
internal fun Product(
    onClick: () -> Unit,
    card: ViewProductCarousel.ViewProductCard
) {
    val context = LocalContext.current
    // A fixed 108 dp width keeps every card the same width whatever its title length, and the
    // whole column is the click target.
    Column(
        modifier = Modifier
            .width(108.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight)
    ) {
        // The request is rebuilt on each recomposition from card.imageUrl and the current Context.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context)
                .data(card.imageUrl)
                .build(),
            contentDescription = card.title,
            modifier = Modifier
                .fillMaxWidth()
                .height(ImageHeight),
            // Nothing is drawn while the image is loading
            loading = { },
            contentScale = ContentScale.Crop
        )
        // Titles are cut to one line with an ellipsis, so a long title does not make a card
        // taller.
        OasysText(
            text = card.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = OasysTheme.typography.bodySupporting
        )
        // card.formattedPrice fills the pre-discount slot and card.formattedDiscountPrice fills
        // the shown price.
        BodyPrice(
            formattedPricePreDiscount = card.formattedPrice,
            formattedPrice = card.formattedDiscountPrice
        )
    }
}

@Composable
@Preview(name = "ProductPreview", showBackground = true, widthDp = 115, heightDp = 230)
private fun ProductPreview() {
    OasysTheme {
    }
}

@Composable
@Preview(name = "ProductCarouselPreview", showBackground = true, widthDp = 375)
private fun ProductCarouselPreview() {
    OasysTheme {
    }
}
