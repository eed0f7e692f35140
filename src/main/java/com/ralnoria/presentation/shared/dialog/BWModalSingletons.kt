/*
 * Holds one shared composable lambda that draws the close icon as a 16 dp image described as
 * "Close".
 */
package com.ralnoria.presentation.shared.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralnoria.R

/**
 * As a top-level val, this one lambda object is shared by every place that reads it.
 */
internal val closeIconLambda = @Composable {
    Image(
        painter = painterResource(R.drawable.x),
        contentDescription = "Close",
        modifier = Modifier.size(16.dp),
    )
}
