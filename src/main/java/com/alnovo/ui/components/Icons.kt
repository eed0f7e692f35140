/*
 * Four overloads of one circular icon that differ only in what they draw: a vector resource id, an
 * ImageVector, a Painter, or any composable content. Each builds the same modifier chain: a
 * circular clip, click handling only when onClick is given, inner padding that defaults to
 * OasysTheme.spacings.tight, then the caller's modifier.
 */
package com.alnovo.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.alnovo.ui.OasysTheme
import com.ralnoria.presentation.utils.clickableIf

/**
 * Its tint defaults to Color.Unspecified, unlike the ImageVector and Painter overloads, so the
 * drawable keeps its own colors unless a tint is passed.
 */
@Composable
fun OasysIcon(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    icon: Int,
    contentDescription: String?,
    tint: Color = Color.Unspecified,
    padding: PaddingValues = PaddingValues(OasysTheme.spacings.tight),
) {
    // The id is parsed as an ImageVector, so it must name a vector drawable resource.
    val vector = ImageVector.vectorResource(id = icon)
    Icon(
        imageVector = vector,
        contentDescription = contentDescription,
        modifier = Modifier
            .clip(CircleShape)
            .clickableIf(onClick != null) { onClick?.invoke() }
            .padding(padding)
            .then(modifier),
        tint = tint,
    )
}

/**
 * Without a tint argument it tints with the theme's primary text color.
 */
@Composable
fun OasysIcon(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    icon: ImageVector,
    contentDescription: String?,
    tint: Color = OasysTheme.colors.textColors.primary,
    padding: PaddingValues = PaddingValues(OasysTheme.spacings.tight),
) {
    Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        modifier = Modifier
            .clip(CircleShape)
            .clickableIf(onClick != null) { onClick?.invoke() }
            .padding(padding)
            .then(modifier),
        tint = tint,
    )
}

@Composable
fun OasysIcon(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    painter: Painter,
    contentDescription: String?,
    tint: Color = OasysTheme.colors.textColors.primary,
    padding: PaddingValues = PaddingValues(OasysTheme.spacings.tight),
) {
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier
            .clip(CircleShape)
            .clickableIf(onClick != null) { onClick?.invoke() }
            .padding(padding)
            .then(modifier),
        tint = tint,
    )
}

@Composable
fun OasysIcon(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    padding: PaddingValues = PaddingValues(OasysTheme.spacings.tight),
    content: @Composable () -> Unit,
) {
    // The content sits in the same padded circular click target, and no tint is applied to it.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .clickableIf(onClick != null) { onClick?.invoke() }
            .padding(padding)
            .then(modifier),
    ) {
        content()
    }
}
