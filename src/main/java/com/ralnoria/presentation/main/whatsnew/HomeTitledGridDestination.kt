/*
 * Renders the titled-grid destination by decoding its HomeTabDestination.TitledGrid parameters
 * from the back-stack entry's route. It passes them to TitledGrid together with the fragment's
 * view-model callbacks and the shared transition scopes.
 */
package com.ralnoria.presentation.main.whatsnew

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnoria.presentation.main.whatsnew.model.HomeTabDestination
import com.ralnoria.presentation.main.whatsnew.screens.titledgrid.TitledGrid

class HomeTitledGridDestination(private val fragment: HomeFragment, private val sharedTransitionScope: SharedTransitionScope) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // toRoute rebuilds the typed parameters from the arguments stored on this entry.
        val params: HomeTabDestination.TitledGrid = backStackEntry.toRoute()
        TitledGrid(
            params = params,
            intent = fragment.viewModel::intent,
            trackViewCarousel = { fragment.viewModel.trackViewCarousel(selectedFiltersNames = it) },
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = this@Content,
        )
    }
}
