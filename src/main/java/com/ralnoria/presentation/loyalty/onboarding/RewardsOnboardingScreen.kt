/*
 * Renders the rewards onboarding flow in Compose: a view model built from the given origin
 * supplies view state and one-shot actions, and the screen shows them as a horizontal pager of
 * video pages and a welcome-points page. Every user input and every settled page goes back to the
 * view model through the single intent callback. The view model in turn drives navigation, either
 * by asking the pager to scroll to a page or by closing the screen through onBackPressed. An error
 * dialog appears over the content whenever the state holds an error.
 */
package com.ralnoria.presentation.loyalty.onboarding

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.exoplayer.ExoPlayer
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.common.pager.HorizontalPagerIndicator
import com.ralnoria.presentation.loyalty.R
import com.ralnoria.presentation.loyalty.onboarding.components.OnboardingKeyholePath
import com.ralnoria.presentation.loyalty.onboarding.components.RewardsOnboardingBottomBar
import com.ralnoria.presentation.loyalty.onboarding.components.RewardsOnboardingTopBar
import com.ralnoria.presentation.loyalty.onboarding.components.RewardsOnboardingVideoPlayer
import com.ralnoria.tracking.model.LoyaltyEvent
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysDialog
import com.alnovo.ui.components.OasysScaffold
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun RewardsOnboardingScreen(
    modifier: Modifier = Modifier,
    origin: LoyaltyEvent.RewardsViewOrigin?,
    onBackPressed: () -> Unit = {},
) {
    // The lambda receives the assisted factory, so the origin is passed into the view model's
    // constructor instead of being sent later as an intent.
    val loyaltyOnboardingViewModel = hiltViewModel<RewardsOnboardingViewModel, RewardsOnboardingViewModel.RewardsOnboardingViewModelFactory> {
        it.create(origin)
    }
    val viewState by loyaltyOnboardingViewModel.viewState.collectAsStateWithLifecycle()
    // The page count is read lazily from the latest state, so the pager has zero pages until the
    // view model publishes its list and then grows to match it.
    val pagerState = rememberPagerState(pageCount = { viewState.pages.size })
    val coroutineScope = rememberCoroutineScope()
    // Each action is handled once. NavigateToPage is launched in the composition's coroutine scope
    // because animateScrollToPage suspends until the 500 ms eased scroll finishes.
    loyaltyOnboardingViewModel.viewActions.collectSingleEvent { action ->
        when (action) {
            is RewardsOnboardingViewModel.RewardsOnboardingAction.NavigateToPage -> coroutineScope.launch {
                pagerState.animateScrollToPage(action.page, animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing))
            }
            // With the default onBackPressed this action does nothing, so the caller must supply a
            // handler for closing to take effect.
            RewardsOnboardingViewModel.RewardsOnboardingAction.CloseOnboarding -> onBackPressed()
        }
    }
    // Method references keep the content composable unaware of the view model, which lets it be
    // driven by any state and callbacks.
    RewardsOnboardingScreenContent(
        modifier = modifier,
        state = viewState,
        pagerState = pagerState,
        intent = loyaltyOnboardingViewModel::intent,
        getVideoPlayer = loyaltyOnboardingViewModel::getPlayerForPage,
    )
}

@Composable
private fun RewardsOnboardingScreenContent(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    state: RewardsOnboardingViewModel.RewardsOnboardingViewState,
    intent: (RewardsOnboardingViewModel.RewardsOnboardingIntent) -> Unit,
    getVideoPlayer: (RewardsOnboardingViewModel.RewardsOnboardingPage.VideoPage) -> ExoPlayer?,
) {
    // Reports each distinct current page to the view model
    LaunchedEffect(state.pages) {
        // The effect restarts whenever the pages list changes, which cancels the old collector.
        // snapshotFlow emits the current page first, so the starting page is reported too. For
        // example, swiping from page 0 to 1 sends OnPageChanged(pages[1], 1). getOrNull skips an
        // index that is out of range for the current list.
        if (state.pages.isNotEmpty()) {
            snapshotFlow { pagerState.currentPage }
                .distinctUntilChanged()
                .collect { currentPage ->
                    state.pages.getOrNull(currentPage)?.let { page ->
                        intent(RewardsOnboardingViewModel.RewardsOnboardingIntent.OnPageChanged(page, currentPage))
                    }
                }
        }
    }

    OasysScaffold(
        modifier = modifier
            .fillMaxSize(),
        topBar = {
            RewardsOnboardingTopBar(
                onClick = {
                    intent(RewardsOnboardingViewModel.RewardsOnboardingIntent.OnCloseOnboardingClicked)
                },
            )
        },
        containerColor = OasysTheme.colors.featureColors.rewards.backgroundPrimary,
    ) { insetsPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = insetsPadding.calculateTopPadding(),
                    bottom = insetsPadding.calculateBottomPadding(),
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When there are no pages, the weighted empty Box takes the pager's space so the
            // indicator still sits at the bottom.
            if (state.pages.isNotEmpty()) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f),
                ) { index ->
                    when (val page = state.pages[index]) {
                        is RewardsOnboardingViewModel.RewardsOnboardingPage.VideoPage -> OnboardingVideoPage(
                            intent = intent,
                            page = page,
                            player = getVideoPlayer(page),
                            isCurrentPage = pagerState.currentPage == index,
                        )
                        // This page is a single object and is matched by equality rather than by
                        // type. It shows welcomePoints from the screen state, not from the page.
                        RewardsOnboardingViewModel.RewardsOnboardingPage.UnlockWelcomePointsPage -> UnlockWelcomePointsPage(
                            intent = intent,
                            welcomePoints = state.welcomePoints,
                        )
                    }
                }
            } else {
                Box(modifier = Modifier.weight(1f))
            }
            // The indicator follows pagerState directly. Inactive dots use the active colour at
            // 30% alpha.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier.padding(
                    start = OasysTheme.spacings.default,
                    end = OasysTheme.spacings.default,
                    bottom = OasysTheme.spacings.default,
                ),
                activeColor = OasysTheme.colors.textColors.primaryOnDark,
                inactiveColor = OasysTheme.colors.textColors.primaryOnDark.copy(alpha = 0.3f),
            )
        }
    }
    // Missing title or detail text falls back to the generic error and apology strings.
    state.error?.let { error ->
        OasysDialog(
            onDismissRequest = {
                intent(RewardsOnboardingViewModel.RewardsOnboardingIntent.OnErrorDismissed)
            },
            title = error.title ?: stringResource(R.string.dialog_error),
            subTitle = error.detail ?: stringResource(R.string.dialog_apologies),
            buttons = buildList {
                // Members can only acknowledge the error. Non-members get Close, which dismisses,
                // and Retry, which sends OnRetryClicked instead of dismissing.
                if (state.isLoyaltyMember) {
                    add {
                        OasysPrimaryButton(
                            onClick = {
                                intent(RewardsOnboardingViewModel.RewardsOnboardingIntent.OnErrorDismissed)
                            },
                        ) {
                            Text(text = stringResource(R.string.dialog_ok_button))
                        }
                    }
                } else {
                    add {
                        OasysSecondaryButton(
                            onClick = {
                                intent(RewardsOnboardingViewModel.RewardsOnboardingIntent.OnErrorDismissed)
                            },
                        ) {
                            Text(text = stringResource(R.string.dialog_close_button))
                        }
                    }
                    add {
                        OasysPrimaryButton(
                            onClick = {
                                intent(RewardsOnboardingViewModel.RewardsOnboardingIntent.OnRetryClicked)
                            },
                        ) {
                            Text(text = stringResource(R.string.dialog_retry_button))
                        }
                    }
                }
            },
        )
    }
}

@Composable
fun OnboardingVideoPage(
    modifier: Modifier = Modifier,
    intent: (RewardsOnboardingViewModel.RewardsOnboardingIntent) -> Unit,
    page: RewardsOnboardingViewModel.RewardsOnboardingPage.VideoPage,
    player: ExoPlayer?,
    isCurrentPage: Boolean,
) {
    // The flag survives recomposition but is not keyed to the page, so it stays set only while
    // this page composable remains in the composition.
    var isVideoFinished by remember { mutableStateOf(false) }
    // The footer stays hidden only while animateFooter is set and the video has not ended. When
    // the video ends, the alpha fades from 0 to 1 over 1000 ms. If animateFooter is false, the
    // initial target is already 1, so the footer shows fully from the start with no fade.
    val footerAlpha by animateFloatAsState(
        targetValue = if (page.animateFooter && !isVideoFinished) 0f else 1f,
        animationSpec = tween(durationMillis = 1000),
        label = "Footer alpha animation",
    )
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // Without a player no video is drawn, and the column holds only the footer.
        player?.let {
            // Only the pager's current page plays, because isPlaying follows the pager's current
            // page and that changes as the user swipes. The end callback is what lets the footer
            // fade in.
            RewardsOnboardingVideoPlayer(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                player = it,
                isPlaying = isCurrentPage,
                onVideoEnded = {
                    isVideoFinished = true
                },
            )
        }
        // The CTA is enabled only when the page has a next page. The click handler checks nextPage
        // again, so a null value never sends an intent.
        RewardsOnboardingBottomBar(
            modifier = Modifier.alpha(footerAlpha),
            description = page.description,
            ctaText = page.ctaText,
            isEnabled = page.nextPage != null,
            onCtaClick = {
                page.nextPage?.let { nextPage ->
                    intent(RewardsOnboardingViewModel.RewardsOnboardingIntent.OnNextPageClicked(nextPage))
                }
            },
        )
    }
}

@Composable
fun UnlockWelcomePointsPage(
    intent: (RewardsOnboardingViewModel.RewardsOnboardingIntent) -> Unit,
    welcomePoints: Int,
) {
    // Each keyhole interaction maps to its own intent: closing, the keyhole tap, and the end of
    // the confetti animation.
    OnboardingKeyholePath(
        points = welcomePoints,
        closeOnboardingScreen = { intent(RewardsOnboardingViewModel.RewardsOnboardingIntent.OnCloseOnboardingClicked) },
        onKeyHoleTap = { intent(RewardsOnboardingViewModel.RewardsOnboardingIntent.OnKeyHoleTapped) },
        onConfettiEnd = { intent(RewardsOnboardingViewModel.RewardsOnboardingIntent.OnConfettiPlayed) },
    )
}
