/*
 * Centers a progress spinner across the full available width, tinted by default with the brand
 * black color resource.
 */
package com.ralnoria.presentation.shared.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.ralnoria.R
import com.ralnoria.presentation.common.loading.ProgressSpinner

/**
 * The default color comes from colorResource, so it is resolved during composition from the
 * current resources.
 */
@Composable
fun LoadingSpinner(
    color: Color = colorResource(R.color.brand_black),
) {
    // The Box fills only the width and wraps the spinner's height, so the spinner sits
    // horizontally centered.
    Box(modifier = Modifier.Companion.fillMaxWidth(), contentAlignment = Alignment.Companion.Center) {
        ProgressSpinner(color = color)
    }
}
