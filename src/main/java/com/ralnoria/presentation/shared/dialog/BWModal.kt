/*
 * Shows a centered panel over a full-screen dimmed backdrop, animating both in and out as the
 * visible flag changes. One transition keyed on visible drives the backdrop color, while
 * AnimatedVisibility separately slides and fades the panel with the caller's enter and exit
 * transitions. The panel stacks a close button above the caller's content, and the close button
 * reports taps through onCloseClick.
 */
package com.ralnoria.presentation.shared.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alnovo.ui.OasysTheme
import com.ralnoria.R

@Composable
fun BWModal(
    visible: Boolean,
    outerPadding: Dp = 8.dp,
    innerPadding: Dp = 16.dp,
    animationDuration: Int = 250,
    scrimColor: Color = Color.Black.copy(alpha = 0.55f),
    backgroundColor: Color = OasysTheme.colors.backgroundColors.primary,
    enterTransition: EnterTransition = slideInVertically { fullHeight -> fullHeight / 2 } + fadeIn(),
    exitTransition: ExitTransition = slideOutVertically { fullHeight -> fullHeight / 2 } + fadeOut(),
    onCloseClick: () -> Unit = { },
    content: @Composable () -> Unit
) {
    val transition = updateTransition(
        targetState = visible,
        label = "BWModal Animation"
    )

    // The scrim animates to scrimColor when visible is true and to Transparent when false, each
    // over animationDuration milliseconds, so it fades out rather than vanishing.
    val scrim by transition.animateColor(
        transitionSpec = { tween(durationMillis = animationDuration) },
        label = "BWModal Background Animation",
        targetValueByState = { if (it) scrimColor else Color.Transparent }
    )

    // This Box is composed whether or not visible is true, so it always fills the screen.
    // Background comes before padding, so the scrim covers the whole area while outerPadding only
    // insets the panel.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(scrim)
            .padding(outerPadding)
            .focusable(true),
        contentAlignment = Alignment.Center
    ) {
        // The default transitions start the panel half its height below its resting place. For a
        // 600 px panel, it slides up from 300 px lower while fading in.
        AnimatedVisibility(
            visible = visible,
            enter = enterTransition,
            exit = exitTransition
        ) {
            // Background is set before innerPadding, so backgroundColor also fills the padded
            // margin around the close button and content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .padding(innerPadding)
            ) {
                CloseButton(onCloseClick)
                content()
            }
        }
    }

}

/**
 * The button is fixed at 24 dp and uses the close label from resources as the icon's content
 * description.
 */
@Composable
private fun CloseButton(onClick: () -> Unit) =
    IconButton(onClick, Modifier.size(24.dp)) {
        Icon(Icons.Default.Close, stringResource(R.string.button_close))
    }
