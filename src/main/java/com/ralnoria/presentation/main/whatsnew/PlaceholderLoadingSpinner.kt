/*
 * Draws a small progress spinner as loading content, callable only inside a Coil subcompose async
 * image scope.
 */
package com.ralnoria.presentation.main.whatsnew

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImageScope

import com.ralnoria.presentation.common.loading.ProgressSpinner

@Composable
fun SubcomposeAsyncImageScope.PlaceholderLoadingSpinner() {
    // requiredSize keeps the spinner at 16 dp even when parent constraints are tighter or looser.
    ProgressSpinner(
        modifier = Modifier.requiredSize(
            size = 16.dp
        )
    )
}
