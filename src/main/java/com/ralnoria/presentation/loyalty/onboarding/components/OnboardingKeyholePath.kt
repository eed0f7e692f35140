/*
 * A full-screen onboarding step where pressing and holding fills a keyhole outline over two
 * seconds. When the fill reaches full, the screen switches to a completion view that enlarges and
 * fades the keyhole, shows the welcome-points message and fires confetti, then closes itself three
 * seconds later. OnboardingKeyholePath owns the press and completion state and passes derived
 * animation values to KeyholeAnimationScreen during the hold and to
 * KeyholeAnimationCompletionScreen afterwards. WelcomePointsText colours the points figure inside
 * a localized sentence.
 */
package com.ralnoria.presentation.loyalty.onboarding.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralnoria.presentation.common.Keyhole
import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.compose.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.PartySystem
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

/**
 * Calls onKeyHoleTap on every press, onConfettiEnd after the particle system ends, and
 * closeOnboardingScreen three seconds after completion.
 */
@Composable
fun OnboardingKeyholePath(
	points: Int = 0,
	closeOnboardingScreen: () -> Unit,
	onKeyHoleTap: () -> Unit,
	onConfettiEnd: () -> Unit
) {
    var isPressed by remember { mutableStateOf(false) }
    // In this code, only the progress finished listener sets this flag, and nothing resets it, so
    // once true the screen stays on the completion view.
    var animationFinished by remember { mutableStateOf(false) }
    // Gates KonfettiView and is cleared after the burst ends, so the confetti is not composed
    // again.
    var showConfetti by remember { mutableStateOf(false) }

    // Releasing before two seconds retargets to 0f and the fill runs back, so the listener acts
    // only when a run settles at exactly 1f.
    val progress by animateFloatAsState(
        targetValue = if (isPressed) 1f else 0f,
        animationSpec = tween(
            durationMillis = 2000,
            easing = CubicBezierEasing(0.3f, 0.01f, 0f, 1f)
        ),
        label = "Animation for the progress",
        finishedListener = {
            if (it == 1f) {
                animationFinished = true
                showConfetti = true
            }
        }
    )

    // Enlarges the keyhole from 1x to 5x over 800 ms while the 500 ms fade below hides it first,
    // so it vanishes before reaching full size.
    val scaleOutFactor by animateFloatAsState(
        targetValue = if (animationFinished) 5f else 1f,
        animationSpec = tween(durationMillis = 800),
        label = "Animate the scaleOutFactor smoothly after animation finishes"
    )

    val keyholeOpacity by animateFloatAsState(
        targetValue = if (animationFinished) 0f else 1f,
        animationSpec = tween(durationMillis = 500),
        label = "Animation for the opacity of the keyhole"
    )

    // Keyed on the flag, so the effect restarts when the flag flips to true. If the composable
    // leaves composition within the 3000 ms wait, the coroutine is cancelled and close is not
    // called.
    LaunchedEffect(animationFinished) {
        if (animationFinished) {
            delay(3000)
            closeOnboardingScreen()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = OasysTheme.colors.featureColors.rewards.backgroundPrimary)
            .pointerInput(Unit) {
                // onPress suspends: it marks the press, notifies the caller, waits in
                // tryAwaitRelease until the pointer lifts or is cancelled, then clears the press
                // so progress animates back toward 0f.
                detectTapGestures(
                    onPress = {
                        isPressed = true
                        onKeyHoleTap()
                        tryAwaitRelease()
                        isPressed = false
                    }
                )
            },
        contentAlignment = Alignment.TopCenter
    ) {
        // Progress is only shown before completion, and the completion view receives the scale,
        // fade and confetti state instead.
        if (!animationFinished) {
            KeyholeAnimationScreen(
                progress = progress,
                points = points,
                pressed = isPressed
            )
        } else {
            KeyholeAnimationCompletionScreen(
                points = points,
                scale = scaleOutFactor,
                alpha = keyholeOpacity,
                showConfetti = showConfetti,
                onConfettiEnd = {
                    showConfetti = false
                    onConfettiEnd()
                }
            )
        }
    }
}

@Composable
fun KeyholeAnimationScreen(
    progress: Float,
    points: Int,
    pressed: Boolean
) {
    // Fades the three labels out in 300 ms while held and back in on release.
    val textOpacity by animateFloatAsState(
        targetValue = if (pressed) 0f else 1f,
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        label = "Animation for the text opacity"
    )

    // Shrinks the whole content to 97% during a press as touch feedback.
    val buttonScale by animateFloatAsState(
        targetValue = if (pressed) 0.97f else 1f,
        animationSpec = tween(durationMillis = 300),
        label = "Animation for the scaling effect on button press"
    )

    // Starts hidden and is only ever set to 1f, so the skip text never fades out again.
    var skipButtonOpacity by remember { mutableFloatStateOf(0f) }
    // Keyed on progress, this effect restarts on every animation frame. The 5000 ms delay
    // therefore completes only after progress has stayed unchanged for five seconds, for example
    // before the first press or after a release has settled.
    LaunchedEffect(progress) {
        delay(5000)
        skipButtonOpacity = 1f
    }

    // graphicsLayer scales around the centre, so the 0.97 press scale shrinks evenly toward the
    // middle of the screen.
    Box(
        modifier = Modifier.fillMaxSize().graphicsLayer(
            scaleX = buttonScale,
            scaleY = buttonScale
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 104.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OasysText(
                text = stringResource(R.string.rewards_onboarding_welcome_gift),
                modifier = Modifier.alpha(textOpacity),
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                textAlign = TextAlign.Center,
                style = OasysTheme.typography.headingHero,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The keyhole outline is drawn to the current progress value, from 0f for empty to 1f
            // for full.
            Keyhole(
                modifier = Modifier.size(191.dp, 232.dp),
                progress = progress,
                color = OasysTheme.colors.featureColors.rewards.foregroundHighlight,
                strokeWidth = 12f
            )
            Spacer(modifier = Modifier.height(OasysTheme.spacings.expanded))
            OasysText(
                text = stringResource(R.string.rewards_onboarding_tap_hold),
                modifier = Modifier.alpha(textOpacity),
                color = OasysTheme.colors.featureColors.rewards.foregroundHighlight,
                textAlign = TextAlign.Center,
                style = OasysTheme.typography.emphasisHero,
            )
            OasysText(
                text = stringResource(R.string.rewards_onboarding_unlock_welcome_points, points),
                modifier = Modifier.alpha(textOpacity),
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                textAlign = TextAlign.Center,
                style = OasysTheme.typography.emphasisHero
            )
        }
        // Has no handler of its own, so presses on it reach the parent's hold detector. Its alpha
        // follows skipButtonOpacity.
        OasysText(
            text = stringResource(R.string.rewards_onboarding_skip_tap_hold, points),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = OasysTheme.spacings.expanded)
                .alpha(skipButtonOpacity),
            color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
            textAlign = TextAlign.Center,
            style = OasysTheme.typography.button
        )
    }
}

/**
 * Emits three siblings into the parent Box: the fading keyhole, a vertically centred text column
 * and, on top, the confetti overlay.
 */
@Composable
fun KeyholeAnimationCompletionScreen(
    points: Int,
    scale: Float,
    alpha: Float,
    showConfetti: Boolean,
    onConfettiEnd: () -> Unit
) {
    // The keyhole is placed 200 dp down, and graphicsLayer scales and fades it around its own
    // centre using the values from the caller.
    Box(
        modifier = Modifier
            .padding(top = 200.dp)
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                alpha = alpha
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Fixed at 1f so the outline stays fully drawn while it grows and fades.
        Keyhole(
            modifier = Modifier.size(191.dp, 232.dp),
            progress = 1f,
            color = OasysTheme.colors.featureColors.rewards.foregroundHighlight,
            strokeWidth = 12f
        )
    }

    // fillMaxSize with wrapContentHeight centres the column vertically on the screen, independent
    // of the keyhole box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight(align = Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OasysText(
            text = stringResource(R.string.rewards_join_sheet_joined_title),
            color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
            style = OasysTheme.typography.headingSecondary
        )

        Spacer(modifier = Modifier.height(20.dp))

        OasysText(
            text = stringResource(R.string.rewards_onboarding_points_added_description_first),
            color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
            style = OasysTheme.typography.emphasisHero
        )

        Spacer(modifier = Modifier.height(8.dp))

        WelcomePointsText(points = points)
    }

    // One burst goes upward at angle 270. After a 300 ms delay it emits up to 300 particles within
    // 300 ms from 50% of the width and 90% of the height, and each particle lives 3000 ms.
    if (showConfetti) {
        KonfettiView(
            modifier = Modifier.fillMaxSize(),
            parties = listOf(
                Party(
                    angle = 270,
                    speed = 0f,
                    maxSpeed = 80f,
                    damping = 0.92f,
                    colors = listOf(
                        0xE1DFEF,
                        0xFDF897,
                        0x594EB7,
                        0x8488F3
                    ),
                    timeToLive = 3000L,
                    position = Position.Relative(0.5, 0.9),
                    delay = 300,
                    emitter = Emitter(duration = 300, TimeUnit.MILLISECONDS).max(300)
                )
            ),
            updateListener = object : OnParticleSystemUpdateListener {
                // With a single party this fires once, when that system finishes. activeSystems is
                // not consulted.
                override fun onParticleSystemEnded(
                    system: PartySystem,
                    activeSystems: Int
                ) {
                    onConfettiEnd()
                }
            }
        )
    }
}

/**
 * Highlights the points figure, which requires the formatted string to contain points.toString()
 * verbatim. For points = 100 and the text "100 points added", start is 0 and end is 3.
 */
@Composable
fun WelcomePointsText(points: Int) {
	val fullText = stringResource(R.string.rewards_onboarding_points_added_description_second, points)
	val pointsText = points.toString()
	// Matches the first occurrence, so earlier digits in the sentence that equal the figure would
	// be coloured instead.
	val start = fullText.indexOf(pointsText)
	val end = start + pointsText.length

	val annotatedString = buildAnnotatedString {
		append(fullText)
		addStyle(
			style = SpanStyle(color = OasysTheme.colors.featureColors.rewards.foregroundHighlight),
			start = start,
			end = end
		)
	}

	OasysAnnotatedText(
		text = annotatedString,
		color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
		style = OasysTheme.typography.emphasisHero
	)
}


/**
 * Renders only the initial press prompt with 100 points and no-op callbacks.
 */
@Preview
@Composable
fun PreviewOnboardingKeyholePath() {
	OasysTheme {
		OnboardingKeyholePath(
			points = 100,
			closeOnboardingScreen = {},
			onKeyHoleTap = {},
			onConfettiEnd = {}
		)
	}
}
