/*
 * Draws a 16 dp close glyph from the x drawable, described as "close" for accessibility. It takes
 * no click handler, so the caller must make it interactive.
 */
package com.ralnoria.presentation.notificationmodal

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralnoria.R

@Composable
internal fun CloseIcon() {
    Icon(
        painter = painterResource(id = R.drawable.x),
        contentDescription = "close",
        modifier = Modifier
            .size(16.dp)
    )
}
