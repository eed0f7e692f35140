/*
 * Renders the body of one For You stack card. A campaign is first reduced to a thumbnail URL,
 * title, description and optional text colour. These are laid out as a square image on the left, a
 * text column in the middle and a trailing arrow. Without a colour, the texts and arrow fall back
 * to Color.Unspecified. The placeholder variant shows one centred localized string instead.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.R
import com.ralnoria.presentation.main.whatsnew.model.ViewCampaign
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysIcon
import com.alnovo.ui.components.OasysProgressIndicator

@Composable
internal fun ForYouCampaignContent(card: ViewCampaign) {
    // These are declared without values, so each branch of the when below must assign all four
    // exactly once before the row reads them.
    val thumbnailUrl: String?
    val title: String?
    val description: String?
    val textColour: Color?

    when (card) {
        is ViewGenericCampaign -> {
            // A generic campaign without its own thumbnail uses its media URL; if both are null,
            // the image request is built with null data.
            thumbnailUrl = card.thumbnailUrl ?: card.mediaUrl
            title = card.title
            description = card.description
            // Generic campaigns carry no colour, so null here sends both texts and the arrow to
            // Color.Unspecified.
            textColour = null
        }

        is ViewTargetedCampaign -> {
            thumbnailUrl = card.imageUrl
            title = card.title
            // A targeted campaign's message fills the description slot.
            description = card.message
            textColour = card.textColour
        }
    }

    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val context = LocalContext.current
        // The request is rebuilt on each recomposition from the current context and URL.
        val imageRequest = ImageRequest.Builder(context)
            .data(thumbnailUrl)
            .build()

        // The image is forced to a ForYouCardHeight square whatever the row allows, and Crop trims
        // non-square images to fill it. The loading slot centres a 56 dp spinner in the same
        // square, so the text does not shift when the image arrives.
        SubcomposeAsyncImage(
            model = imageRequest,
            contentDescription = "",
            modifier = Modifier.requiredSize(ForYouCardHeight),
            loading = {
                Box(
                    modifier = Modifier.requiredSize(ForYouCardHeight),
                    contentAlignment = Alignment.Center
                ) {
                    OasysProgressIndicator(
                        modifier = Modifier.requiredSize(56.dp),
                    )
                }
            },
            contentScale = ContentScale.Crop,
        )

        // weight(1f) gives this column all width left after the fixed image and arrow, so long
        // text ellipsizes instead of pushing the arrow out.
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(OasysTheme.spacings.default),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title or description is shown as empty text.
            OasysText(
                text = title.orEmpty(),
                style = OasysTheme.typography.bodyBody,
                color = textColour ?: Color.Unspecified,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(Modifier.size(OasysTheme.spacings.tight))

            OasysText(
                text = description.orEmpty(),
                style = OasysTheme.typography.bodySupporting,
                color = textColour ?: Color.Unspecified,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Only the arrow is centred vertically; the image sits at the row's top.
        OasysIcon(
            Modifier
                .requiredSize(OasysTheme.spacings.default)
                .align(Alignment.CenterVertically),
            icon = R.drawable.ic_right_arrow,
            contentDescription = "Go to $title",
            tint = textColour ?: Color.Unspecified,
        )
    }
}

@Composable
internal fun PlaceholderCampaignContent() {
    // Fills the whole card and centres one localized message.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        OasysText(
            text = stringResource(R.string.whats_new_for_you_stack_placeholder),
            style = OasysTheme.typography.bodyBody,
        )
    }
}
