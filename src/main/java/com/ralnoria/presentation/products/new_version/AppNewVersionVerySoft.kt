/*
 * Shows an animated prompt that tells the user a newer app version exists and offers dismiss and
 * update buttons. One visibility flag drives both the outer fade and two inner transitions, one in
 * Description and one in Options, each with its own fixed start delay. The two callbacks go
 * straight to the buttons; the composable keeps no state of its own beyond the animations.
 */
package com.ralnoria.presentation.products.new_version

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnoria.R
import com.ralnoria.presentation.shared.MainButton
import com.ralnoria.presentation.shared.MaterialButton
import com.ralnoria.ui.shared.headline5
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import androidx.compose.material3.ButtonDefaults

/**
 * Every element animates for this long after its own delay. With the delays below, the banner runs
 * from 2000 to 2800 ms after the state change, the dismiss button from 2600 to 3400 ms, and the
 * update button from 2800 to 3600 ms.
 */
private const val AnimationDuration = 800
private const val DescriptionAnimationDelay = 2000
private const val DismissAnimationDelay = 2600
private const val UpdateAnimationDelay = 2800

@Composable
fun AppNewVersionVerySoft(
    isVisible: Boolean,
    onDismissClick: () -> Unit,
    onUpdateClick: () -> Unit
) {
    // The outer fade and the inner transitions all read the same flag, so one change to isVisible
    // drives both layers at once.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            Description(isVisible)
            Options(isVisible, onDismissClick, onUpdateClick)
        }
    }
}

@Composable
private fun Description(isVisible: Boolean) {
    // updateTransition starts at the first target state it sees, so its values animate only when
    // isVisible changes after this composable has entered composition.
    val transition = updateTransition(
        targetState = isVisible,
        label = "AppNewVersion Description Animation",
    )

    // The transitionSpec does not check direction, so the same delay applies to both showing and
    // hiding.
    val alpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = AnimationDuration, delayMillis = DescriptionAnimationDelay) },
        label = "Description Alpha"
    ) { visible -> if (visible) 1f else 0f }

    // maxHeight comes from the constraints the parent passes in, not from the banner's own
    // measured height.
    BoxWithConstraints {

        // Hidden state sits one full height above its resting place
        val offsetY by transition.animateDp(
            transitionSpec = { tween(durationMillis = AnimationDuration, delayMillis = DescriptionAnimationDelay) },
            label = "Description Offset"
        ) { visible -> if (visible) 0.dp else -maxHeight }

        // alpha and offset come before shadow and background, so the shadow and the yellow fill
        // fade and move with the text. padding comes last, so the 12 dp sits inside the coloured
        // area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(alpha)
                .offset(y = offsetY)
                .shadow(3.dp)
                .background(colorResource(id = R.color.yellow_hint))
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The text is kept to one line with an ellipsis, so a long string is cut off instead
            // of making the banner taller.
            OasysText(
                text = stringResource(id = R.string.products_new_version),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = headline5.copy(fontSize = 15.sp)
            )
        }
    }
}

@Composable
private fun Options(isVisible: Boolean, onDismissClick: () -> Unit, onUpdateClick: () -> Unit) {
    val transition = updateTransition(
        targetState = isVisible,
        label = "AppNewVersion Options Animation",
    )

    // Both alphas share one transition, but the update button starts 200 ms after the dismiss
    // button.
    val dismissAlpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = AnimationDuration, delayMillis = DismissAnimationDelay) },
        label = "Dismiss Alpha"
    ) { visible -> if (visible) 1f else 0f }

    val updateAlpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = AnimationDuration, delayMillis = UpdateAnimationDelay) },
        label = "Update Alpha"
    ) { visible -> if (visible) 1f else 0f }

    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // alpha changes only how the button is drawn, so each button keeps its space in the Row at
        // every alpha value.
        MaterialButton(
            modifier = Modifier
                .height(40.dp)
                .alpha(dismissAlpha),
            elevation = ButtonDefaults.elevatedButtonElevation(1.dp, 0.dp),
            buttonLabel = stringResource(id = R.string.products_dismiss),
            onClick = onDismissClick
        )
        MainButton(
            modifier = Modifier
                .height(40.dp)
                .alpha(updateAlpha),
            elevation = ButtonDefaults.elevatedButtonElevation(3.dp),
            buttonLabel = stringResource(id = R.string.products_update),
            onClick = onUpdateClick
        )
    }
}

/**
 * The preview starts with isVisible set to true, so every transition begins at its visible values
 * and shows the final layout.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AppNewVersionPreview() {
    OasysTheme {
        AppNewVersionVerySoft(isVisible = true, onDismissClick = {}, onUpdateClick = {})
    }
}
