/*
 * Shows a birthday reward sheet with a header, centred reward text and a done button, and overlays
 * a one-shot confetti burst on top of it. The burst plays once on entry and can be played again by
 * shaking the device. A shared `showConfetti` flag ties these together: the shake callback sets it
 * to true, which adds the confetti view. The particle system's end callback sets it back to false,
 * which removes the view. The shake detector is started in one effect and stopped in another when
 * the composable leaves the composition.
 */
package com.ralnoria.presentation.loyalty.birthday

import android.hardware.SensorManager
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.bottomsheet.ModalHeaderVariant
import com.ralnoria.presentation.bottomsheet.RewardsModalFooter
import com.ralnoria.presentation.loyalty.R
import com.ralnoria.presentation.utils.ShakeDetector
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.compose.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.PartySystem
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

@Composable
fun BirthdayRewardScreen(
    onAnimationPlayed: () -> Unit = {},
    onClose: () -> Unit = {},
    onDone: () -> Unit = {},
) {

    // Starts as true so the confetti plays on first composition without any shake. A shake while
    // the burst is still running changes nothing, since the flag is already true and the running
    // burst is not restarted.
    var showConfetti by remember { mutableStateOf(true) }
    val context = LocalContext.current
    // Remembered so the same detector survives recompositions; its callback writes the flag
    // captured above, so each shake after a burst has ended plays a new one.
    val shakeDetector = remember { ShakeDetector { showConfetti = true } }

    // Keyed on Unit, so the detector is started once per entry into the composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        val sensorManager = context.getSystemService(android.content.Context.SENSOR_SERVICE) as? SensorManager
        // If the sensor service is unavailable the detector is never started and the screen still
        // works, but only the initial burst ever plays.
        sensorManager?.let {
            shakeDetector.start(it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    // Keyed on Unit like the start effect, so the stop pairs with the single start when the screen
    // leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            shakeDetector.stop()
        }
    }

    // A Box is used so the confetti, drawn after the Column, sits on top of the content and can
    // match its size.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Upper section (Close button) at top
            ModalHeaderVariant(
                modifier = Modifier.padding(OasysTheme.spacings.default),
                onCloseClick = onClose,
                title = stringResource(R.string.rewards_birthday_sheet_second_title),
                inverse = true
            )

            // Center everything
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = OasysTheme.spacings.tight * 2),
                    verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Featured (Goal Active Color) - Title
                    OasysText(
                        text = stringResource(R.string.rewards_birthday_sheet_reward_title),
                        style = OasysTheme.typography.headingSecondary,
                        color = OasysTheme.colors.featureColors.rewards.backgroundProgressBarGoalActive,
                        textAlign = TextAlign.Center
                    )

                    // Primary/Dark - Description
                    OasysText(
                        text = stringResource(R.string.rewards_birthday_sheet_reward_description),
                        style = OasysTheme.typography.bodyBody,
                        color = OasysTheme.colors.textColors.primaryOnDark,
                        textAlign = TextAlign.Center
                    )
                    // Primary/Dark 50% opacity - Confetti Message
                    OasysText(
                        text = stringResource(R.string.rewards_birthday_sheet_reward_confetti),
                        style = OasysTheme.typography.bodyBody,
                        color = OasysTheme.colors.textColors.primaryOnDark.copy(alpha = 0.5f),
                        textAlign = TextAlign.Center
                    )
                }
            }

            // Reactive bottom button
            RewardsModalFooter(
                modifier = Modifier.padding(
                    horizontal = OasysTheme.spacings.default,
                    vertical = OasysTheme.spacings.default + OasysTheme.spacings.tight,
                ),
                onClick = onDone,
                buttonLabel = stringResource(R.string.rewards_birthday_sheet_done)
            )
        }

        // Confetti Animation
        if (showConfetti) {
            // Fills the Box and is pushed 20dp down, launching from the bottom centre straight up.
            // It emits up to 200 particles over 200 ms, each starting at a speed between 0 and 35
            // and slowing by the damping factor. Each particle lives for up to 3000 ms.
            KonfettiView(
                modifier = Modifier
                    .matchParentSize()
                    .offset(y = 20.dp),
                parties = listOf(
                    Party(
                        angle = 270, // Up
                        speed = 0f,
                        maxSpeed = 35f,
                        damping = 0.94f,
                        colors = listOf(0xE1DFEF, 0xFDF897, 0x594EB7, 0x8488F3),
                        timeToLive = 3000L,
                        position = Position.Relative(0.5, 1.0), // Bottom center
                        emitter = Emitter(duration = 200, TimeUnit.MILLISECONDS).max(200)
                    )
                ),
                updateListener = object : OnParticleSystemUpdateListener {
                    // Invoked when the burst finishes, whether it was the initial one or one
                    // started by a shake.
                    override fun onParticleSystemEnded(
                        system: PartySystem,
                        activeSystems: Int
                    ) {
                        // Removes the view so that a later shake can flip the flag to true again
                        // and recreate a fresh burst.
                        showConfetti = false
                        // Runs after every finished burst, so callers may receive it more than
                        // once per visit.
                        onAnimationPlayed()
                    }
                }
            )
        }
    }
}

@Preview
@Composable
private fun BirthdayRewardScreenPreview() {
    // Wrapped in the theme because the screen reads spacings, typography and colours from it; the
    // default callbacks do nothing.
    OasysTheme {
        BirthdayRewardScreen()
    }
}
