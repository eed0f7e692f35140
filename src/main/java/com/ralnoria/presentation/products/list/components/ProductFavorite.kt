/*
 * Shows a product's favourite toggle: a "saved" badge that fades in and out above a heart button,
 * with a flourish image laid over the button that briefly pops in when the item becomes a
 * favourite. The favourite state and the click handler come from the caller. The button size
 * depends on LocalProductsListViewType. The flourish keeps its own short-lived flag, which a
 * transition turns into alpha and scale.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.presentation.products.list.LocalProductsListViewType
import com.ralnoria.ui.products.ProductsListViewType
import com.alnovo.ui.OasysTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ProductFavorite(
    modifier: Modifier = Modifier,
    isFavorite: Boolean,
    showSavedHint: Boolean,
    onFavoriteClicked: () -> Unit
) {
    // End alignment keeps the hint flush with the right edge of the button below it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        FavoriteSavedHint(showSavedHint)

        // The flourishes are declared after the button, so they draw on top of it, anchored at its
        // top-start corner.
        Box(contentAlignment = Alignment.TopStart) {
            FavoriteButton(isFavorite, onFavoriteClicked)
            FavoriteFlourishes(isFavorite)
        }
    }
}

@Composable
private fun FavoriteSavedHint(isVisible: Boolean) {
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Image(
            painter = painterResource(R.drawable.saved),
            contentDescription = "Saved",
            modifier = Modifier.requiredSize(32.dp)
        )
    }
}

@Composable
private fun FavoriteButton(
    isFavorite: Boolean,
    onFavoriteClicked: () -> Unit
) {
    // The list's view type sets the button size through getFavoriteButtonSize: SINGLE gives 36 dp
    // and GRID gives 22 dp.
    val currentListViewType = LocalProductsListViewType.current
    IconButton(
        onClick = onFavoriteClicked
    ) {
        Image(
            painter = painterResource(
                if (isFavorite) R.drawable.favourite_saved else R.drawable.favourite_empty
            ),
            contentDescription = "Favorites Button",
            modifier = Modifier.requiredSize(currentListViewType.getFavoriteButtonSize())
        )
    }
}

private fun ProductsListViewType.getFavoriteButtonSize() = when (this) {
    ProductsListViewType.SINGLE -> 36.dp
    ProductsListViewType.GRID -> 22.dp
}

@Composable
private fun FavoriteFlourishes(isFavorite: Boolean) {
    val scope = rememberCoroutineScope()

    // This flag is true only while the flourish is showing. It is kept apart from isFavorite so
    // the flourish can hide while the item stays a favourite.
    val state = remember { mutableStateOf(false) }

    // The effect is keyed on isFavorite, so it reruns on every change and also on first
    // composition. An item that starts out as a favourite therefore plays the flourish once.
    LaunchedEffect(isFavorite) {
        if (isFavorite) toggleFavoriteAddedAnimation(scope, state)
        else state.value = false
    }

    // Example: state turns true at 0 ms, and alpha and scale reach 1 at 300 ms, just as the delay
    // flips state back. Both values then return to 0 by about 600 ms.
    val transition = updateTransition(state.value, label = "Favorite Flourishes Animation")

    val alpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 300) },
        label = "Favorite Flourishes Alpha"
    ) {
        if (it) 1f else 0f
    }

    // Scale and alpha share one transition and one timing, so the flourish grows and fades in
    // together.
    val scale by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 300) },
        label = "Favorite Flourishes Scale"
    ) {
        if (it) 1f else 0f
    }

    Box(
        modifier = Modifier
            .alpha(alpha)
            .scale(scale),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.flourishes),
            contentDescription = "Favorites Button Flourishes"
        )
    }
}

// Shows the flourishes briefly, then hides them again.
private fun toggleFavoriteAddedAnimation(
    scope: CoroutineScope,
    state: MutableState<Boolean>
) {
    scope.launch {
        state.value = true
        delay(timeMillis = 300)
        state.value = false
    }
}

/**
 * Preview of the filled heart with no saved hint.
 */
@Composable
@Preview
private fun FavoriteButtonPreview() {
    OasysTheme {
        ProductFavorite(
            isFavorite = true,
            showSavedHint = false,
            onFavoriteClicked = {}
        )
    }
}

/**
 * Preview of the empty heart, where the flourish stays at zero alpha and scale.
 */
@Composable
@Preview
private fun NonFavoriteButtonPreview() {
    OasysTheme {
        ProductFavorite(
            isFavorite = false,
            showSavedHint = false,
            onFavoriteClicked = {}
        )
    }
}
