/*
 * Draws a row of circular dots that follows a Compose PagerState and marks the current page.
 */
package com.ralnoria.presentation.common.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One dot per page, the current page's dot in activeColor and activePagerIndicatorSize, the others
 * in inactiveColor and inactivePagerIndicatorSize.
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = LocalContentColor.current,
    inactiveColor: Color = activeColor.copy(alpha = 0.3f),
    activePagerIndicatorSize: Dp = 8.dp,
    inactivePagerIndicatorSize: Dp = 8.dp,
    spacing: Dp = 8.dp,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With 3 pages on page 1, dots 0 and 2 get the inactive look; at the default sizes the row
        // is 3 × 8 dp of dots plus 2 × 8 dp of spacing, so 40 dp wide.
        repeat(pagerState.pageCount) { page ->
            val isActive = page == pagerState.currentPage
            // The inactive color defaults to the active color at 30% alpha; with both sizes left
            // at 8 dp, only color tells the dots apart.
            Box(
                modifier = Modifier
                    .size(if (isActive) activePagerIndicatorSize else inactivePagerIndicatorSize)
                    .background(color = if (isActive) activeColor else inactiveColor, shape = CircleShape)
            )
        }
    }
}
