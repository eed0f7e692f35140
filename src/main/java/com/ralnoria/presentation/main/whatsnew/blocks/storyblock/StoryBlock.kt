/*
 * Renders one story block of the what's-new home feed as a centred column holding a cropped remote
 * image, an optional title, an optional description and up to two call-to-action buttons. All
 * content comes from a ViewStoryBlock, and any null text field is left out of the column. Taps go
 * back up only through the intent callback, as HomeIntent.OnContentBlockClicked carrying the
 * block's index, the model and a flag that is true for the primary button and false for the
 * secondary. A private preview renders three sample blocks inside OasysTheme.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.storyblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.presentation.main.whatsnew.HomeIntent
import com.ralnoria.presentation.main.whatsnew.model.ViewStoryBlock
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * The composable keeps no state of its own, and index is not used for layout. It is passed
 * unchanged into the click intents so the receiver can tell which block in a list was tapped.
 */
@Composable
fun StoryBlock(index: Int, model: ViewStoryBlock, intent: (HomeIntent) -> Unit) {
    // The context is read here only so that the Coil ImageRequest can be built below.
    val context = LocalContext.current
    // spacedBy puts gaps only between children that are actually emitted, so a null title,
    // description or button leaves no empty gap in the column.
    val verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default)

    Column(
        Modifier.fillMaxWidth().padding(horizontal = OasysTheme.spacings.default),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image fills the column's width and wraps its height around the loaded picture. While
        // the request is loading, an empty Box takes its place, and ContentScale.Crop fills the
        // bounds and clips whatever overflows.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context).data(model.imageUrl).build(),
            contentDescription = model.imageContentDescription,
            modifier = Modifier.fillMaxWidth().wrapContentHeight().align(model.imageAlignment),
            loading = { Box(Modifier.fillMaxSize()) },
            contentScale = ContentScale.Crop
        )
        // When overrideTextColor is false the colour is Color.Unspecified, which forces no colour
        // and leaves the choice to OasysText and the heading style. When it is true, the on-dark
        // primary text colour is used instead.
        model.title?.let { title ->
            OasysText(
                title,
                modifier = Modifier.padding(horizontal = OasysTheme.spacings.section),
                style = OasysTheme.typography.headingFuncPrimary,
                color = if (model.overrideTextColor) {
                    OasysTheme.colors.textColors.primaryOnDark
                } else {
                    Color.Unspecified
                },
                textAlign = TextAlign.Center,
            )
        }
        // The description is inset by expanded plus default spacing, while the title uses the
        // section spacing, so the two lines of text wrap at different widths.
        model.description?.let { description ->
            OasysText(
                description,
                modifier = Modifier.padding(horizontal = OasysTheme.spacings.expanded + OasysTheme.spacings.default),
                style = OasysTheme.typography.bodyBody,
                color = if (model.overrideTextColor) {
                    OasysTheme.colors.textColors.primaryOnDark
                } else {
                    Color.Unspecified
                },
                textAlign = TextAlign.Center,
            )
        }
        // Both buttons send the same index and model, so the trailing boolean is the only value
        // that tells the receiver which button was pressed. Here it is true for the primary
        // button.
        model.primaryCtaTitle?.let { primaryCtaTitle ->
            OasysPrimaryButton(
                onClick = { intent(HomeIntent.OnContentBlockClicked(index, model, true)) },
                content = { OasysText(primaryCtaTitle) }
            )
        }
        // The secondary button passes false; apart from that flag, its intent is identical to the
        // primary one.
        model.secondaryCtaTitle?.let { secondaryCtaTitle ->
            OasysSecondaryButton(
                onClick = { intent(HomeIntent.OnContentBlockClicked(index, model, false)) },
                content = { OasysText(secondaryCtaTitle) }
            )
        }
    }
}

/**
 * The preview shows the layout with and without buttons. Only the first sample sets both CTA
 * titles, while the other two have none. Every sample uses index 0 and an empty intent lambda, so
 * taps in the preview do nothing.
 */
@Preview
@Composable
private fun StoryBlockPreview() {
    OasysTheme {
        // This outer Column adds no spacing of its own, so the three blocks are stacked directly
        // against each other and only their internal spacing shows.
        Column(Modifier.fillMaxWidth()) {
            StoryBlock(
                index = 0,
                model = ViewStoryBlock(
                    id = "0", imageAlignment = Alignment.Start, storyBlockType = com.ralnoria.content.model.StoryBlock.StoryBlockType.INFORM, brandedBackgroundColor = null,
                    imageUrl = "https://images.example/image/e09f052fb04ab4ac0904e84d52ffedcc6c355248c273f56688e79bc36c13d1c4?height=795&width=599",
                    imageContentDescription = "Like them, your bouquet has been personally created by one of our Bloomsmiths, the most talented & tenured team of arrangement artists with an involuntary proclivity for puns.",
                    title = "A Bloomsmith in the hand is worth two in the bush",
                    primaryCtaTitle = "Cart",
                    secondaryCtaTitle = "Profile",
                    description = "Like them, your bouquet has been personally created by one of our Bloomsmiths, the most talented & tenured team of arrangement artists with an involuntary proclivity for puns."
                ),
            ) {}

            StoryBlock(
                index = 0,
                model = ViewStoryBlock(
                    id = "0", imageAlignment = Alignment.Start, storyBlockType = com.ralnoria.content.model.StoryBlock.StoryBlockType.INFORM, brandedBackgroundColor = null,
                    imageUrl = "https://images.example/image/ce60c8d1d79156b42e1711eaf133c9f94433e323fab85d13b28db0e35d7913e3?height=599&width=599",
                    imageContentDescription = "Your flowers will arrive at 2:30pm. Every arrangement has been designed by hand & is one-of-a-kind, so there may be variations on display compared to the original product image. But don't worry, the team will ensure the florals suit the sentiment.",
                    title = "Some two woeks and that.",
                    description = "Every arrangement has been designed by hand & is one-of-a-kind, so there may be variations on display compared to the original product image. But don't worry, the team will ensure the florals suit the sentiment."
                ),
            ) {}

            StoryBlock(
                index = 0,
                model = ViewStoryBlock(
                    id = "0", imageAlignment = Alignment.Start, storyBlockType = com.ralnoria.content.model.StoryBlock.StoryBlockType.INFORM, brandedBackgroundColor = null,
                    imageUrl = "https://images.example/image/2f264ad20af6ab5ad472644af92aaa5b5241025db98903d18e7cdf53c10cb99d?height=599&width=599",
                    imageContentDescription = "Thanks for placing your order How To Turn A House Into A Home When You Live Alone.",
                    title = "The second footpath.",
                    description = "Every arrangement has been designed by hand & is one-of-a-kind, so there may be variations on display compared to the original product image. But don't worry, the team will ensure the florals suit the sentiment."
                ),
            ) {}
        }
    }
}
