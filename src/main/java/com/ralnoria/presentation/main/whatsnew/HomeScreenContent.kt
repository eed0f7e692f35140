/*
 * Builds the home screen. A loadable wrapper's loading flag follows state.isLoading. A scaffold
 * hosts a collapsing top bar and the fragment's content blocks. A campaign sheet is drawn over
 * everything while state holds a campaign.
 */
package com.ralnoria.presentation.main.whatsnew

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource

import com.ralnoria.R
import com.ralnoria.presentation.main.whatsnew.blocks.foryoustack.CampaignSheet
import com.ralnoria.presentation.shared.LoadableScreen
import com.alnovo.ui.OasysHomeTopBar
import com.alnovo.ui.components.OasysScaffold

@Composable
internal fun HomeScreenContent(
    state: HomeViewState,
    fragment: HomeFragment,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    intent: (HomeIntent) -> Unit
) {
        // The wrapper passes in setLoading, which the effect below uses to push the loading flag
        // outward.
        LoadableScreen({ setLoading ->
            val isLoading = state.isLoading
            // Keyed on isLoading, so the effect runs once on first composition and again only when
            // the flag changes. Each run forwards the current value.
            LaunchedEffect(isLoading, block = {
                setLoading.invoke(state.isLoading)
            })

            // The same behavior instance must feed both the scaffold's nestedScroll modifier and
            // the top bar. Otherwise scrolling the content would not collapse the bar.
            val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

            // The scaffold's inner padding arrives as it and is passed on as values, so the blocks
            // are laid out clear of the top bar.
            OasysScaffold(
                modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
                topBar = {
                    OasysHomeTopBar(
                        title = stringResource(R.string.whats_new_screen_title),
                        scrollBehavior = scrollBehavior
                    )
                },
                content = { it: PaddingValues ->
                    fragment.HomeContentBlocks(
                        state = state,
                        values = it,
                        sharedTransitionScope = sharedTransitionScope,
                        animatedContentScope = animatedContentScope,
                        intent = intent
                    )
                }
            )
            // A campaign picked from the For You stack opens over the screen until dismissed.
            state.campaign?.let { CampaignSheet(campaign = it, state = state, intent = intent) }
        })
}
