/*
 * Renders the home screen as a navigation destination, reading the current HomeViewState from
 * state and sending user intents to the fragment's view model.
 */
package com.ralnoria.presentation.main.whatsnew

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class HomeScreenDestination(
    private val fragment: HomeFragment,
    private val sharedTransitionScope: SharedTransitionScope,
    private val state: State<HomeViewState>,
) {
    /**
     * Declared on AnimatedContentScope so it can pass itself on for shared-element transitions;
     * backStackEntry is not used here.
     */
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        fragment.HomeScreen(
            state = state.value,
            intent = fragment.viewModel::intent,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = this@Content,
        )
    }
}
