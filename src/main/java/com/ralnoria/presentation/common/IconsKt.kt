/*
 * Renders a vector drawable resource as a Material3 icon, with an optional fixed size and a tint.
 */
package com.ralnoria.presentation.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp

@Composable
fun SvgIcon(
    modifier: Modifier = Modifier,
    @DrawableRes id: Int,
    size: Dp? = null,
    contentDescription: String? = null,
    tint: Color = Color.Unspecified,
) {
    // A non-null size applies requiredSize, which forces that size even against the parent's
    // constraints, while null leaves the caller's modifier unchanged; the default
    // Color.Unspecified tint keeps the drawable's own colors.
    Icon(
        imageVector = ImageVector.vectorResource(id = id),
        contentDescription = contentDescription,
        modifier = if (size == null) modifier else modifier.requiredSize(size),
        tint = tint,
    )
}
