package com.ralnoria.presentation.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnoria.R
import com.skydoves.balloon.Balloon.Builder
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder

/**
 * Composable function that displays a tooltip using the [Balloon] library.
 *
 * @param modifier The [Modifier] to be applied to the tooltip.
 * @param builder The [Builder] for configuring the appearance and behavior of the tooltip.
 * @param overlay Optional composable shown inside the balloon.
 * @param content Composable anchor content, given the [BalloonWindow] of the tooltip.
 */
@Composable
fun Tooltip(
    modifier: Modifier = Modifier,
    builder: Builder? = null,
    overlay: @Composable (() -> Unit)? = null,
    content: @Composable ((balloonWindow: BalloonWindow) -> Unit),
) {
    // A caller-supplied builder replaces every default below, and none are merged. The defaults
    // are remembered across recompositions.
    val balloonBuilder = builder ?: rememberBalloonBuilder {
        setArrowSize(10)
        // 0.5f centres the arrow along the balloon's edge.
        setArrowPosition(0.5f)
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        setWidthRatio(1.0f)
        setPadding(12)
        setCornerRadius(1.0f)
        setBackgroundColorResource(R.color.yellow_hint)
        setBalloonAnimation(BalloonAnimation.FADE)
        // Auto-dismiss happens after 3000 ms, or earlier on a click.
        setAutoDismissDuration(3000L)
        setDismissWhenClicked(true)
        setBalloonHighlightAnimation(BalloonHighlightAnimation.SHAKE)
    }

    // overlay becomes the balloon's body, while content is the anchor it points at.
    Balloon(
        modifier = modifier,
        builder = balloonBuilder,
        balloonContent = overlay,
        content = content
    )
}
