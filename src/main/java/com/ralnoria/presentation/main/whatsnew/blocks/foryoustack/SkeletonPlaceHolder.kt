/*
 * Draws a column of equal boxes in the theme's secondary background colour as a loading skeleton,
 * separated by the tight spacing.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alnovo.ui.OasysTheme

/**
 * Stands in for content that is still loading: numberOfBoxes plain boxes sharing the height.
 */
@Composable
internal fun SkeletonPlaceHolder(
    modifier: Modifier = Modifier,
    numberOfBoxes: Int,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight)) {
        // Each box has weight 1f, so the height from modifier, less the gaps, splits evenly. For
        // example, three boxes take a third each, and 0 draws none.
        repeat(numberOfBoxes) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(OasysTheme.colors.backgroundColors.secondary)
            )
        }
    }
}
