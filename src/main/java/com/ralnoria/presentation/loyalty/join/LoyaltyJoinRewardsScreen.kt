/*
 * Draws a rewards join sheet that switches between three pages: a loading spinner, a start page
 * with the programme's benefits and a call to action, and a confirmation shown once the user has
 * joined. All state comes in as parameters. The caller owns the loading and joined flags and the
 * click callbacks, and the composables here only pass them down. The start page builds its benefit
 * rows from formatted string resources. The joined page colours the welcome-points phrase with an
 * annotated string. The previews render each page under OasysTheme with sample values.
 */
package com.ralnoria.presentation.loyalty.join

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralnoria.presentation.bottomsheet.ExpressiveModalFooter
import com.ralnoria.presentation.bottomsheet.ModalHeaderVariant
import com.ralnoria.presentation.bottomsheet.RewardsModalFooter
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.theme.emphasis

/**
 * Loading takes precedence over joined, so the spinner shows whenever isLoading is true, whatever
 * joined says. Only isLoading drives the animation, so if joined flips while loading stays false,
 * the page swaps at once with no cross-fade.
 */
@Composable
fun LoyaltyJoinRewardsScreen(
    isLoading: Boolean,
    joined: Boolean,
    earningPoints: Int,
    earningValue: String,
    voucherValue: String,
    points: Int,
    welcomePoints: Int,
    onCloseClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    onStartEarningClicked: () -> Unit,
) {
    // The fade-in waits 200 ms, which lets the outgoing page fade out before the incoming one
    // appears, so the two pages do not visibly overlap. The `with` infix pairs the enter and exit
    // transitions into one content transform.
    AnimatedContent(
        targetState = isLoading,
        transitionSpec = {
            fadeIn(
                animationSpec = tween(delayMillis = 200),
            ) with
                fadeOut()
        },
        label = "Join Rewards Sheet Page Animation",
    ) {
        // `it` is the target state this content slot was created for, not the live isLoading, so
        // an outgoing page keeps rendering its own branch while it fades. `joined` is read from
        // the enclosing scope, so it always reflects the latest value.
        when {
            it -> LoadingScreen()
            joined -> JoinedScreen(
                onDoneClicked = onDoneClicked,
                welcomePoints = welcomePoints,
            )
            else -> StartScreen(
                onCloseClicked = onCloseClicked,
                onStartEarningClicked = onStartEarningClicked,
                earningPoints = earningPoints,
                earningValue = earningValue,
                voucherValue = voucherValue,
                points = points,
            )
        }
    }
}

@Composable
fun StartScreen(
    onCloseClicked: () -> Unit,
    onStartEarningClicked: () -> Unit,
    earningPoints: Int,
    earningValue: String,
    voucherValue: String,
    points: Int,
) {
    // The scroll state is remembered, so the offset survives recomposition. Only the inner benefit
    // column uses it. The header, subtitle and footer sit outside that column and do not scroll
    // with the benefit rows.
    val state = rememberScrollState()
    Column(
        modifier = Modifier
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ModalHeaderVariant(
            modifier = Modifier.padding(
                start = OasysTheme.spacings.near,
                top = OasysTheme.spacings.default,
                end = OasysTheme.spacings.near,
            ),
            onCloseClick = onCloseClicked,
            title = stringResource(R.string.rewards_join_sheet_title),
            inverse = true,
            textStyle = OasysTheme.typography.headingFuncPrimary.emphasis(),
            color = OasysTheme.colors.featureColors.rewards.backgroundProgressBarGoalActive,
        )
        Column(
            modifier = Modifier
                .padding(
                    start = OasysTheme.spacings.default,
                    top = OasysTheme.spacings.default,
                    end = OasysTheme.spacings.default,
                    bottom = OasysTheme.spacings.section,
                )
                .verticalScroll(state = state),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OasysText(
                text = stringResource(R.string.rewards_join_sheet_description_title),
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                style = OasysTheme.typography.bodyBody,
            )
            Spacer(modifier = Modifier.size(OasysTheme.spacings.near))
            // The format arguments go in placeholder order: earningPoints first, then
            // earningValue. With the preview values, 10 and "£1" fill the first sentence.
            DottedSentence(
                text = stringResource(
                    id = R.string.rewards_join_sheet_description_first,
                    earningPoints,
                    earningValue,
                ),
            )
            // Here voucherValue comes before points. The preview's "£5" and 500 fill this
            // sentence. Swapping their order would break the formatting, because one is a string
            // and the other an integer.
            DottedSentence(
                text = stringResource(
                    id = R.string.rewards_join_sheet_description_second,
                    voucherValue,
                    points,
                ),
            )
            // This sentence has no format arguments, so it reads the same for every member.
            DottedSentence(
                text = stringResource(R.string.rewards_join_sheet_description_third),
            )
        }
        // The subtitle is centred explicitly with align and TextAlign.Center. The inner benefit
        // column above starts its content at the left edge instead.
        OasysText(
            stringResource(R.string.rewards_join_sheet_description_subtitle),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
            style = OasysTheme.typography.bodyBody,
        )
        Spacer(modifier = Modifier.size(OasysTheme.spacings.default))
        ExpressiveModalFooter(
            modifier = Modifier.padding(
                start = OasysTheme.spacings.default,
                end = OasysTheme.spacings.default,
                bottom = OasysTheme.spacings.default,
            ),
            onClick = onStartEarningClicked,
            buttonLabel = stringResource(R.string.rewards_join_sheet_cta),
        )
    }
}

/**
 * Draws one benefit line: a small coloured dot, a gap, then the sentence. Each StartScreen benefit
 * row uses it.
 */
@Composable
fun DottedSentence(text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // requiredSize ignores incoming constraints, so the dot stays 8 dp and round even when the
        // row is squeezed by long text.
        Box(
            modifier = Modifier
                .requiredSize(8.dp)
                .clip(CircleShape)
                .background(
                    color = OasysTheme.colors.featureColors.rewards.backgroundProgressBarGoalActive,
                ),
        )
        Spacer(modifier = Modifier.size(OasysTheme.spacings.near))
        // weight(1f) gives the text whatever width is left after the dot and spacer. A long
        // sentence therefore wraps inside the row instead of pushing past its edge.
        OasysText(
            text = text,
            modifier = Modifier
                .weight(1f),
            color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
            style = OasysTheme.typography.bodyBody,
        )
    }
}

@Composable
fun LoadingScreen() {
    // The vertical padding of twice the section spacing matches the padding on JoinedScreen's
    // message column, so the loading page has comparable height.
    Column(
        modifier = Modifier
            .padding(vertical = OasysTheme.spacings.section * 2),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProgressSpinner(
            color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
        )
    }
}

@Composable
fun JoinedScreen(
    onDoneClicked: () -> Unit,
    welcomePoints: Int,
) {
    // The outer column stacks the centred message block above the footer button.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = OasysTheme.spacings.section * 2),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OasysText(
                text = stringResource(R.string.rewards_join_sheet_joined_title),
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                style = OasysTheme.typography.headingHero,
            )
            Spacer(modifier = Modifier.size(OasysTheme.spacings.tight))
            // buildAnnotatedString is inline, so the stringResource calls inside it run in this
            // composable's scope. For welcomePoints = 100, the formatted welcome-points text is
            // appended inside a span coloured with the rewards accent colour. The text before and
            // after it keeps the base colour set on OasysAnnotatedText.
            val joinedText = buildAnnotatedString {
                append(stringResource(R.string.rewards_join_sheet_joined_subtitle_first))
                // The separating space is added in code so the first phrase and the coloured span
                // do not run together.
                append(" ")
                withStyle(style = SpanStyle(color = OasysTheme.colors.featureColors.rewards.backgroundProgressBarGoalActive)) {
                    append(
                        stringResource(
                            id = R.string.rewards_join_sheet_joined_subtitle_welcome_points,
                            welcomePoints,
                        ),
                    )
                }
                // The newline puts the closing sentence on its own line beneath the highlighted
                // phrase.
                append("\n")
                append(stringResource(R.string.rewards_join_sheet_joined_subtitle_last))
            }
            OasysAnnotatedText(
                text = joinedText,
                textAlign = TextAlign.Center,
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                style = OasysTheme.typography.bodyHero,
            )
        }
        // The Done button only reports the click through onDoneClicked. Closing or advancing the
        // sheet is up to the caller.
        RewardsModalFooter(
            modifier = Modifier.padding(
                start = OasysTheme.spacings.default,
                end = OasysTheme.spacings.default,
                bottom = OasysTheme.spacings.default,
            ),
            onClick = onDoneClicked,
            buttonLabel = stringResource(R.string.rewards_join_sheet_joined_done),
        )
    }
}

/**
 * The sample values are chosen so both formatted benefit sentences render with realistic numbers
 * and currency strings.
 */
@Composable
@Preview
private fun LoyaltyJoinRewardsScreenStartPreview() {
    OasysTheme {
        StartScreen(
            onCloseClicked = { },
            onStartEarningClicked = { },
            earningPoints = 10,
            earningValue = "£1",
            voucherValue = "£5",
            points = 500,
        )
    }
}

@Composable
@Preview
private fun LoyaltyJoinRewardsScreenLoadingPreview() {
    OasysTheme {
        LoadingScreen()
    }
}

/**
 * Previews the joined page with 100 welcome points, so the highlighted span shows a concrete
 * number.
 */
@Composable
@Preview
private fun LoyaltyJoinRewardsScreenJoinedPreview() {
    OasysTheme {
        JoinedScreen(
            welcomePoints = 100,
            onDoneClicked = { },
        )
    }
}
