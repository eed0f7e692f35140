/*
 * Draws one card of a stacked deck, styling it by displayIndex so that index 0 sits in front and
 * deeper cards are pushed down, shrunk, blurred and dimmed, with every style change animated. When
 * isDraggable is set, a drag moves the card with the pointer. On release, the card's last window
 * bounds are checked against containerBounds, the out-of-bounds callback fires if the card left
 * them, and the offset resets so the card springs back into its slot.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign
import com.ralnoria.presentation.utils.clickableIf
import com.alnovo.ui.OasysTheme
import kotlin.math.roundToInt

@Composable
internal fun ForYouCampaign(
    onClicked: () -> Unit,
    stackItem: StackItem,
    onDraggedOutOfBounds: () -> Unit,
    isDraggable: Boolean,
    isClickable: Boolean,
    displayIndex: Int,
    containerBounds: Rect?
) {
    // The drag flag decides whether the offsets follow dragOffset and whether the card jumps to
    // the top of the z order.
    var isDragging by remember { mutableStateOf(false) }
    var dragOffset by remember { mutableStateOf(Offset.Zero) }
    // Holds the window bounds from the latest layout pass; it stays null until the card is first
    // positioned.
    var cardBounds by remember { mutableStateOf<Rect?>(null) }
    // The pointerInput block below is keyed on Unit and is never restarted, so it reads these
    // updated holders to see the latest bounds and callback.
    val currentContainerBounds by rememberUpdatedState(containerBounds)
    val currentOnDraggedOutOfBounds by rememberUpdatedState(onDraggedOutOfBounds)

    // Feeds scaleTarget: index 1 gives 1 - 1*0.1 = 0.9, while index 2 gives 1 - 2*0.08 = 0.84.
    val scaleReductionFactor =
        if (displayIndex == 1) {
            0.1f
        } else {
            0.08f
        }

    // A dragged card gets 10, which puts it above every stacked card; otherwise -displayIndex
    // keeps index 0 highest.
    val zIndex =
        animateFloatAsState(
            targetValue = if (isDragging) 10f else -displayIndex.toFloat(),
            label = "zIndex"
        )

    // Ends up as the graphicsLayer translationY, which moves the drawing only and not the layout
    // slot.
    val yTranslationTarget = calculateTranslationY(displayIndex)
    val animatedYTranslation =
        animateDpAsState(
            targetValue = yTranslationTarget,
            animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 300f),
            label = "translationY"
        )

    val scaleTarget = 1f - displayIndex * scaleReductionFactor
    val scale =
        animateFloatAsState(
            targetValue = scaleTarget,
            animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 300f),
            label = "scale"
        )

    // The targets follow dragOffset through a spring, so the card trails the pointer slightly; a
    // target of 0 after release makes it spring back.
    val offsetX =
        animateFloatAsState(
            targetValue = if (isDragging) dragOffset.x else 0f,
            animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 300f),
            label = "offsetX"
        )

    val offsetY =
        animateFloatAsState(
            targetValue = if (isDragging) dragOffset.y else 0f,
            animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 300f),
            label = "offsetY"
        )

    // The blur, shadow and overlay values only tell the front card from the rest and do not grow
    // with depth.
    val blurRadius = animateDpAsState(
        targetValue = if (displayIndex == 0) 0.dp else 1.dp,
        label = "blur"
    )
    val shadowElevation = animateDpAsState(
        targetValue = if (displayIndex == 0) 10.dp else 5.dp,
        label = "shadowElevation"
    )
    val overlayAlpha = animateFloatAsState(
        targetValue = if (displayIndex == 0) 0f else 0.05f,
        label = "overlayAlpha"
    )

    // A campaign that is not a ViewTargetedCampaign yields null here, and the Surface then falls
    // back to white.
    val backgroundColour =
        when (stackItem) {
            is StackItem.Campaign -> (stackItem.campaign as? ViewTargetedCampaign)?.backgroundColour
            StackItem.Placeholder -> Color.White
        }

    val shape = OasysTheme.shapes.layout
    // Non-draggable cards get a plain Modifier, so they never report an out-of-bounds drag.
    val dragModifier = if (isDraggable) {
        Modifier
            .pointerInput(Unit) {
                detectDragGestures(
                    onDragStart = {
                        isDragging = true
                    },
                    onDragEnd = {
                        isDragging = false
                        checkAndHandleOutOfBounds(cardBounds, currentContainerBounds, currentOnDraggedOutOfBounds)
                        dragOffset = Offset.Zero
                    },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        dragOffset += Offset(dragAmount.x, dragAmount.y)
                    },
                )
            }
    } else {
        Modifier
    }

    Surface(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(ForYouCardHeight)
            .zIndex(zIndex.value)
            .offset { IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt()) }
            .graphicsLayer {
                translationY = animatedYTranslation.value.toPx()
                scaleX = scale.value
                scaleY = scale.value
            }
            .onGloballyPositioned { coordinates ->
                cardBounds = coordinates.boundsInWindow()
            }
            .then(dragModifier)
            .shadow(shadowElevation.value, shape = shape)
            .blur(blurRadius.value)
            .clickableIf(isClickable, onClicked),
        shape = shape,
        color = backgroundColour ?: Color.White,
    ) {
        when (stackItem) {
            is StackItem.Campaign -> ForYouCampaignContent(stackItem.campaign)
            StackItem.Placeholder -> PlaceholderCampaignContent()
        }
        // Sits after the content inside the Surface, so it is drawn on top and tints deeper cards
        // with 5% black.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = overlayAlpha.value))
        )
    }
}

/**
 * Does nothing when either rect is null. Only the card's centre is tested, so a card mostly
 * outside the container still stays put while its centre is inside. Example: a container from
 * (0,0) to (400,600) with a card centre at (420,300) fails contains, so the callback runs.
 */
private fun checkAndHandleOutOfBounds(
    cardBounds: Rect?,
    containerBounds: Rect?,
    onDraggedOutOfBounds: () -> Unit,
) {
    val isOutOfBounds =
        containerBounds != null &&
                cardBounds != null &&
                !containerBounds.contains(cardBounds.center)
    if (isOutOfBounds) {
        onDraggedOutOfBounds()
    }
}

/**
 * Index 0 gives 0dp and index 1 gives 30dp; after that each step adds 15dp, so index 2 gives 45dp
 * and index 3 gives 60dp.
 */
private fun calculateTranslationY(displayIndex: Int): Dp =
    when (displayIndex) {
        0 -> 0.dp
        1 -> 30.dp
        else -> (30 + (displayIndex - 1) * 15).dp
    }
