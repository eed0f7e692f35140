/*
 * Chooses the slide for animated changes between ordered screen states.
 */
package com.ralnoria.presentation.shared.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.togetherWith

/**
 * Screens are ordered by depth: going to a deeper screen slides it in from the end, going back
 * slides the shallower one in from the start.
 */
fun <S : Comparable<S>> AnimatedContentTransitionScope<S>.screenTransition(initialState: S, targetState: S): ContentTransform {
    // Equal states count as going back and slide toward End. Both halves use one direction, so the
    // old and new content move the same way.
    val direction = if (targetState > initialState) SlideDirection.Start else SlideDirection.End
    return slideIntoContainer(direction) togetherWith slideOutOfContainer(direction)
}
