/*
 * Shows a 24 dp progress spinner while an image loads. requiredSize keeps it at 24 dp even when
 * the parent's constraints are larger or smaller, and the Loading state argument goes unused.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.presentation.common.loading.ProgressSpinner

internal object ComposableSingletonsSearchScreenKt2 {
    val lambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        ProgressSpinner(
            modifier = Modifier.requiredSize(24.dp),
        )
    }
}
