/*
 * Wraps Material3 Card in the Oasys layout shape and primary background and text colors. It picks
 * the clickable Card overload only when a click handler is given.
 */
package com.alnovo.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.alnovo.ui.OasysTheme

/**
 * A flat card on the primary background. With onClick the whole card is clickable.
 */
@Composable
fun OasysCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    shape: Shape = OasysTheme.shapes.layout,
    cardColors: CardColors = CardDefaults.cardColors(
        containerColor = OasysTheme.colors.backgroundColors.primary,
        contentColor = OasysTheme.colors.textColors.primary,
    ),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The non-clickable overload takes no onClick, so a null handler gives a card with no click
    // feedback or click semantics.
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier, shape = shape, colors = cardColors, content = content)
    } else {
        Card(modifier = modifier, shape = shape, colors = cardColors, content = content)
    }
}
