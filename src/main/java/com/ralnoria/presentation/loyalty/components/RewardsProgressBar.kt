/*
 * Turns points and a milestone into a fill fraction and a goal-reached flag, then lays out a
 * rounded track with its fill and a round goal dot in one row. Gestures on the row reach the
 * caller through callbacks held in updated state. The pointer-input blocks are keyed on Unit and
 * never restart, so they still call the newest lambdas.
 */
package com.ralnoria.presentation.loyalty.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.alnovo.ui.OasysTheme

/**
 * The points gathered towards the next reward's milestone, as a bar ending in the goal mark, which
 * fills once the milestone is reached. Nothing is drawn when showProgress is false. A tap is handed
 * to the caller, and a horizontal drag as its drag state: true from its start, staying so once it
 * ends (the caller's unlock stays up for a tap), false if it is cancelled.
 */
@Composable
fun RewardsProgressBar(
    points: Int,
    milestone: Int,
    showProgress: Boolean,
    onTap: () -> Unit,
    onDragStateChanged: (Boolean) -> Unit,
) {
    // The early return comes before every remember call, so the remembered callbacks are created
    // afresh each time showProgress becomes true again.
    if (!showProgress) return

    val currentOnTap by rememberUpdatedState(onTap)
    val currentOnDragStateChanged by rememberUpdatedState(onDragStateChanged)
    // A milestone of 0 (no next reward) leaves the bar empty.
    val progress = if (milestone > 0) (points.toFloat() / milestone).coerceIn(0f, 1f) else 0f
    // The fill is points over milestone, clamped to 0..1: 30 of 120 fills a quarter, 150 of 120
    // stays full, and negative points leave it empty. The goal counts as reached only when a
    // milestone exists and points meet it. With milestone 100, points of 100 or 120 give true, and
    // milestone 0 gives false even at 0 points.
    val isGoalReached = milestone in 1..points
    val colors = OasysTheme.colors.featureColors.rewards

    // Both detectors sit on the whole row, so taps and drags count on the goal dot as well as on
    // the track.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = OasysTheme.spacings.near)
            .pointerInput(Unit) { detectTapGestures(onTap = { currentOnTap() }) }
            .pointerInput(Unit) {
                // Drag amounts are ignored and onDragEnd keeps its empty default, so only the
                // start and a cancel reach the caller.
                detectHorizontalDragGestures(
                    onDragStart = { currentOnDragStateChanged(true) },
                    onDragCancel = { currentOnDragStateChanged(false) },
                    onHorizontalDrag = { _, _ -> },
                )
            },
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the track the row width left after the 16 dp dot and the tight spacing,
        // and the circle clip rounds both of its ends.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(8.dp)
                .clip(CircleShape)
                .background(colors.backgroundProgressBar),
        ) {
            // Sized as the progress fraction of the track's width: 0.25 covers a quarter, 0 leaves
            // nothing visible and 1 covers it all.
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress)
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .background(colors.backgroundProgressBarActive),
            )
        }
        // The dot switches to the active goal colour only when isGoalReached is true.
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(
                    color = if (isGoalReached) colors.backgroundProgressBarGoalActive else colors.backgroundProgressBarGoal,
                    shape = CircleShape,
                ),
        )
    }
}
