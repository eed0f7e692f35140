/*
 * Shows the campaign list as a stack of at most three cards ending in a placeholder, with the
 * saveable frontIndex choosing the top campaign. Dragging the front card out increments frontIndex
 * and reports it, which drops that card from the stack. Each new front campaign is reported as
 * viewed, and the container's window bounds go to every card.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.main.whatsnew.HomeIntent
import com.ralnoria.presentation.main.whatsnew.model.ViewCampaign
import com.alnovo.ui.OasysTheme

/**
 * Height of one card; its thumbnail is a square of this size.
 */
internal val ForYouCardHeight = 104.dp

/**
 * At most this many cards are drawn, the front one and the ones peeking out below it.
 */
private const val VisibleCards = 3

/**
 * The campaigns as a stack of cards. The front card is tapped to open the campaign or dragged off
 * the stack to bring up the next one; after the last campaign the placeholder stays at the front.
 * The stack starts at the last position the user reached.
 */
@Composable
fun ForYouStack(
    modifier: Modifier = Modifier,
    campaigns: List<ViewCampaign>,
    persistedLastForYouStackViewedIndex: Int?,
    handleIntent: (HomeIntent) -> Unit,
) {
    var frontIndex by rememberSaveable {
        // Used only when the saved state is first created; coerceIn keeps it in 0..campaigns.size,
        // where size means every campaign has been passed. For example, a persisted 7 with 5
        // campaigns starts at 5.
        mutableIntStateOf((persistedLastForYouStackViewedIndex ?: 0).coerceIn(0, campaigns.size))
    }
    var containerBounds by remember { mutableStateOf<Rect?>(null) }
    // With 5 campaigns, frontIndex 3 gives campaign 3, campaign 4 and the placeholder, and 4 gives
    // only campaign 4 and the placeholder. At 5, or with no campaigns, only the placeholder shows.
    // The placeholder is cut off while three or more campaigns remain.
    val stack = (campaigns.drop(frontIndex).map { StackItem.Campaign(it) } + StackItem.Placeholder).take(VisibleCards)

    // The campaign that comes to the front counts as viewed.
    LaunchedEffect(frontIndex) {
        // getOrNull sends nothing once the placeholder is in front, that is, when frontIndex
        // equals campaigns.size.
        campaigns.getOrNull(frontIndex)?.let { handleIntent(HomeIntent.OnContentBlockViewed(frontIndex, it)) }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = OasysTheme.spacings.default)
            .height(ForYouCardHeight + 45.dp)
            .onGloballyPositioned { containerBounds = it.boundsInWindow() },
    ) {
        // key(item) keeps each card's composition state with its item as the stack shifts up by
        // one.
        stack.forEachIndexed { displayIndex, item ->
            key(item) {
                val isFrontCampaign = displayIndex == 0 && item is StackItem.Campaign
                // frontIndex is read at click time, so the clicked intent carries the front card's
                // current position.
                ForYouCampaign(
                    onClicked = {
                        (item as? StackItem.Campaign)?.let {
                            handleIntent(HomeIntent.OnContentBlockClicked(frontIndex, it.campaign, isPrimaryCta = true))
                        }
                    },
                    stackItem = item,
                    onDraggedOutOfBounds = {
                        frontIndex += 1
                        handleIntent(HomeIntent.OnForYouStackScrolled(frontIndex))
                    },
                    isDraggable = isFrontCampaign,
                    isClickable = isFrontCampaign,
                    displayIndex = displayIndex,
                    containerBounds = containerBounds,
                )
            }
        }
    }
}
