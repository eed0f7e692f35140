/*
 * Reports the screen name once, when this first enters composition, not on each recomposition.
 */
package com.ralnoria.presentation.common.tracker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnoria.tracking.usecase.TrackScreen

@Composable
fun HeapTrackScreen(screenName: String, trackScreen: TrackScreen) {
    LaunchedEffect(Unit) {
        trackScreen(screenName)
    }
}
