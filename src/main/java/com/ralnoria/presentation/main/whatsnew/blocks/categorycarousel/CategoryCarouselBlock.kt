/*
 * Renders a home-screen block: a heading with an optional subtitle above a two-column grid of
 * category cards, each with a remotely loaded image and a title. User actions leave only through
 * the intent callback. CategoryCarouselBlock wraps each card's click and first appearance into
 * HomeIntent values tagged with the card's list position, and CategoryCard just calls the lambdas
 * it is given. No state is held here; everything comes from the ViewCategoryCarousel model.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.categorycarousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.presentation.main.whatsnew.HomeIntent
import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel.ViewCategoryCard
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.theme.emphasis

/**
 * Lower bound on each card's image height, so the card keeps at least this height while the image
 * loads or when the image is shorter.
 */
private val MinImageHeight = 175.dp

@Composable
fun CategoryCarouselBlock(
    model: ViewCategoryCarousel,
    intent: (HomeIntent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = OasysTheme.spacings.default),
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tiny),
            horizontalAlignment = Alignment.Start
        ) {
            OasysText(
                text = model.title,
                style = OasysTheme.typography.headingFuncSecondary
            )

            // When the subtitle is null its text is skipped, leaving only the title in this
            // column.
            model.subtitle?.let {
                OasysText(
                    text = it,
                    style = OasysTheme.typography.bodySupporting
                )
            }
        }

        // With at most two items per row and SpaceBetween, each pair is pushed to the outer edges.
        // Three cards give one row of two and a second row with one card at the start.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
            maxItemsInEachRow = 2
        ) {
            // The index is the card's position in categoryCards and goes with both intents. The
            // click intent always passes false as its third argument.
            model.categoryCards.forEachIndexed { index, card ->
                CategoryCard(
                    modifier = Modifier.fillMaxWidth(0.49f),
                    card = card,
                    onClick = {
                        intent(HomeIntent.OnContentBlockClicked(index, card, false))
                    },
                    onViewed = {
                        intent(HomeIntent.OnContentBlockViewed(index, card))
                    }
                )
            }
        }
    }
}

@Composable
private fun CategoryCard(
    modifier: Modifier = Modifier,
    card: ViewCategoryCard,
    onClick: () -> Unit,
    onViewed: () -> Unit
) {
    val context = LocalContext.current

    // Reports the card as viewed once when it enters the composition
    LaunchedEffect(Unit) {
        onViewed()
    }

    Column(
        modifier = modifier.clickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
        horizontalAlignment = Alignment.Start
    ) {
        // The request carries only the URL, so every other option uses the image loader's
        // defaults.
        val request = ImageRequest.Builder(context)
            .data(card.imageUrl)
            .build()

        // Height starts at MinImageHeight and can grow with the image. Crop fills the width and
        // cuts off any overflow, and a spinner shows while the request is in progress.
        SubcomposeAsyncImage(
            model = request,
            contentDescription = card.title,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MinImageHeight)
                .wrapContentHeight(),
            loading = {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(OasysTheme.spacings.expanded)
                        .wrapContentSize(align = Alignment.Center)
                )
            },
            contentScale = ContentScale.Crop
        )

        OasysText(
            text = card.title,
            modifier = Modifier.fillMaxWidth(),
            style = emphasis(OasysTheme.typography.bodySupporting)
        )
    }
}

@Preview
@Composable
private fun CategoryCarouselPreview() {
    // Three cards exercise the layout of a full row followed by a single-card row. The intent
    // lambda does nothing, so taps and views have no effect here.
    OasysTheme {
        CategoryCarouselBlock(
            model = ViewCategoryCarousel(
                id = "",
                title = "Shop by Mood",
                subtitle = "Explore our categories",
                categoryCards = List(3) { index ->
                    ViewCategoryCard(
                        id = "$index",
                        title = "Category $index",
                        imageUrl = "",
                        parentId = "",
                        deeplink = ""
                    )
                }
            ),
            intent = {}
        )
    }
}
