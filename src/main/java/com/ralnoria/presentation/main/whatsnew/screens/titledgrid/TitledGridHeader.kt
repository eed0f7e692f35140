/*
 * Draws the header of a titled grid screen: a full-width column coloured from the destination's
 * colour string, a top bar with a back action, a title and an optional subtitle. The title and
 * subtitle are registered as shared elements, with keys built from the destination tag. They can
 * then animate to or from any element that registers the same keys inside the
 * SharedTransitionScope and AnimatedContentScope passed in by the caller. One background colour
 * and one text colour are computed once and used by both the top bar and the texts, so the bar
 * blends into the column.
 */
package com.ralnoria.presentation.main.whatsnew.screens.titledgrid

import android.graphics.Color as AndroidColor
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.ralnoria.presentation.main.whatsnew.model.HomeTabDestination
import com.ralnoria.presentation.main.whatsnew.model.mapper.getSubtitleSharedAnimationId
import com.ralnoria.presentation.main.whatsnew.model.mapper.getTitleSharedAnimationId
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun TitledGridHeader(
    onBackPressed: () -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    titledGridHeaderState: HomeTabDestination.TitledGrid,
) {
    // Falls back to the theme background when the colour string can't be parsed
    val backgroundColor = runCatching {
        // AndroidColor.parseColor reads forms such as #RRGGBB and #AARRGGBB and returns an ARGB
        // int, which the Compose Color constructor wraps. The preview's "#FFB300" takes this path.
        Color(AndroidColor.parseColor(titledGridHeaderState.backgroundColour))
    }.getOrDefault(OasysTheme.colors.backgroundColors.primary)

    // The text colour is not derived from the background colour. The caller must set isFontOnDark
    // to suit its background, or the text may lack contrast.
    val textColor =
        if (titledGridHeaderState.isFontOnDark) {
            OasysTheme.colors.textColors.primaryOnDark
        } else {
            OasysTheme.colors.textColors.primary
        }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bar's own title is left empty. The visible title is drawn below, where it can take
        // part in the shared transition.
        OasysNavigationTopBar(
            title = "",
            onBackPressed = { onBackPressed() },
            containerColor = backgroundColor,
            contentColor = textColor,
        )
        // The with block brings sharedElement and rememberSharedContentState into scope. Both keys
        // depend only on the tag, so the matching elements on the other screen must use the same
        // tag.
        with(sharedTransitionScope) {
            OasysText(
                text = titledGridHeaderState.title,
                modifier = Modifier
                    .sharedElement(
                        state = rememberSharedContentState(key = getTitleSharedAnimationId(titledGridHeaderState.tag)),
                        animatedVisibilityScope = animatedContentScope,
                    )
                    .padding(
                        horizontal = OasysTheme.spacings.default,
                    ),
                style = OasysTheme.typography.headingSecondary,
                color = textColor,
            )
            // A null or empty subtitle skips the whole text, including its shared element and
            // padding, rather than leaving a padded blank gap.
            if (titledGridHeaderState.subTitle?.isNotEmpty() == true) {
                OasysText(
                    text = titledGridHeaderState.subTitle,
                    modifier = Modifier
                        .sharedElement(
                            state = rememberSharedContentState(key = getSubtitleSharedAnimationId(titledGridHeaderState.tag)),
                            animatedVisibilityScope = animatedContentScope,
                        )
                        .padding(OasysTheme.spacings.default),
                    style = OasysTheme.typography.bodyBody,
                    color = textColor,
                )
            }
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
@Preview
fun TitledGridHeaderPreview() {
    val config = HomeTabDestination.TitledGrid(
        tag = "",
        backgroundColour = "#FFB300",
        isFontOnDark = false,
        title = "More sweet treats for our sweeties",
        subTitle = "Inspired by Rosalind’s picks we’ve curated our best gifts for all the Mums in our lives",
    )

    // SharedTransitionLayout and an AnimatedContent with a fixed Unit target supply the two scopes
    // the header needs. Because the target never changes, nothing animates in the preview.
    SharedTransitionLayout {
        AnimatedContent(targetState = Unit) {
            TitledGridHeader(
                onBackPressed = { },
                sharedTransitionScope = this@SharedTransitionLayout,
                animatedContentScope = this,
                titledGridHeaderState = config,
            )
        }
    }
}
