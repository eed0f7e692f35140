/*
 * Builds an empty state with three parts: an optional sign-in/register prompt, a title row with a
 * view-all button, and a two-column grid of four category tiles. Each tile takes its title, image
 * and link slug from the shipping country reported by Utils. Tapping a tile opens a deep link made
 * from TAGONLY_DEEPLINK and that slug. The tiles share the private Category layout, which stacks
 * an image with a yellow banner set lower after its height is measured. EmptyPlaceholder's
 * callbacks only reach the auth prompt and the view-all button, not the tiles.
 */
package com.ralnoria.presentation.main.whatsnew

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.ralnoria.R
import com.ralnoria.common.Utils
import com.ralnoria.presentation.main.accountScreensBackgroundColor
import com.ralnoria.presentation.main.whatsNewEmptyCategoryStyle
import com.ralnoria.presentation.main.whatsNewEmptyCtaStyle
import com.ralnoria.presentation.main.whatsNewEmptyTitleStyle
import com.ralnoria.presentation.main.account.components.AccountAuthPrompt
import com.ralnoria.presentation.shared.UnderlineButton
import com.ralnoria.util.extension.openDeepLink
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun EmptyPlaceholder(
    modifier: Modifier = Modifier,
    onSignInClicked: () -> Unit,
    onRegisterClicked: () -> Unit,
    onViewAllClicked: () -> Unit,
    hideAuthPrompt: Boolean,
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The prompt is composed only when hideAuthPrompt is false; otherwise the title row
        // becomes the top of the column.
        if (!hideAuthPrompt) {
            AccountAuthPrompt(
                modifier = Modifier
                    .background(accountScreensBackgroundColor)
                    .padding(horizontal = 32.dp, vertical = 24.dp),
                onSignInClicked = onSignInClicked,
                onRegisterClicked = onRegisterClicked,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
        ) {
            // A weight of 1f gives the title all width the button does not need, so the button
            // sits at the row's end and a long title wraps instead of pushing it out.
            OasysText(
                text = stringResource(id = R.string.whats_new_empty_title),
                modifier = Modifier.weight(1f),
                style = whatsNewEmptyTitleStyle,
            )
            UnderlineButton(
                buttonLabel = stringResource(id = R.string.whats_new_empty_cta),
                textStyle = whatsNewEmptyCtaStyle,
                onClick = onViewAllClicked,
            )
        }
        // Each tile forces a width of 160dp through requiredWidth, so it keeps that width whatever
        // width its grid cell actually gets.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            item { FlowersCategory() }
            item { PlantsCategory() }
            if (Utils.isGermanShippingCountry()) {
                item { GiftsCategory() }
                item { OccasionsCategory() }
            } else {
                item { GiftsCategory() }
                item { OccasionsCategory() }
            }
        }
    }
}

@Composable
fun FlowersCategory() {
    Category(
        title = stringResource(id = R.string.whats_new_empty_flowers),
        image = R.drawable.img_flowers,
        slug = if (Utils.isGermanShippingCountry()) "blumen" else "flowers",
    )
}

@Composable
fun PlantsCategory() {
    Category(
        title = stringResource(id = R.string.whats_new_empty_plants),
        image = R.drawable.img_plants,
        slug = if (Utils.isGermanShippingCountry()) "pflanzen" else "plants",
    )
}

@Composable
fun GiftsCategory() {
    // The German check runs first, so it wins over the Ireland check if both are true; only
    // countries matching neither get "gift-edit" and the gifts image.
    Category(
        title = stringResource(id = R.string.whats_new_empty_gifts),
        image = if (Utils.isGermanShippingCountry()) R.drawable.img_subscriptions else R.drawable.img_gifts,
        slug =
            if (Utils.isGermanShippingCountry()) "abos"
            else if (Utils.isIrelandShippingCountry()) "flower-subscriptions"
            else "gift-edit",
    )
}

@Composable
fun OccasionsCategory() {
    Category(
        title = stringResource(id = R.string.whats_new_empty_occasions),
        image = R.drawable.img_occasions,
        slug = "occasions",
    )
}

/**
 * Renders the placeholder in light mode with the auth prompt hidden, so only the title row and
 * grid show.
 */
@Preview(
    name = "EmptyPlaceholder", showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
fun CategoryPreview() {
    OasysTheme {
        EmptyPlaceholder(
            onSignInClicked = {},
            onRegisterClicked = {},
            onViewAllClicked = {},
            hideAuthPrompt = true,
        )
    }
}

/**
 * Lays out one tile: an image with the category title as a banner, the whole box clickable to open
 * the tile's deep link.
 */
@Composable
private fun Category(
    title: String,
    image: Any,
    deepLink: String = TAGONLY_DEEPLINK,
    slug: String,
    width: Dp = 160.dp,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // Holds the banner's downward shift in dp; it starts at 0, so the first frame draws the banner
    // flush with the image's bottom until its size is reported.
    val offset = remember { mutableStateOf(0) }

    // Keyed on everything the lambda reads, so the same callback is reused across recompositions;
    // onClick runs before the deep link is opened.
    val onClickCallback = remember(onClick, context, deepLink, slug) {
        {
            onClick()
            context.openDeepLink("$deepLink/$slug")
        }
    }

    Box(
        modifier = Modifier
            .requiredWidth(width)
            .wrapContentHeight()
            .clickable(onClick = onClickCallback),
    ) {
        // Heights are clamped to 200–300dp; the spinner shows while the model loads.
        SubcomposeAsyncImage(
            model = image,
            contentDescription = title,
            modifier = Modifier
                .requiredWidth(width)
                .heightIn(min = 200.dp, max = 300.dp),
            loading = { CircularProgressIndicator() },
        )
        // The banner hangs below the image by half of its own height
        CategoryBanner(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { size -> offset.value = size.height.toDp / 2 }
                .offset(y = offset.value.dp),
            title = title,
        )
    }
}

@Composable
private fun CategoryBanner(
    modifier: Modifier = Modifier,
    title: String,
) {
    // Clipping comes before background so the yellow fill gets rounded corners, and padding comes
    // after so the text is inset inside the fill; long titles stop at two lines.
    OasysText(
        modifier = modifier
            .clip(RoundedCornerShape(2.dp))
            .background(Color(0xFFFDF888))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        text = title,
        style = whatsNewEmptyCategoryStyle,
        maxLines = 2,
        textAlign = TextAlign.Center,
    )
}

// Converts a pixel value to dp using the system display density
val Int.toDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Base for every tile link; Category appends "/" and the slug.
 */
private const val TAGONLY_DEEPLINK = "bloom://tagonly"
