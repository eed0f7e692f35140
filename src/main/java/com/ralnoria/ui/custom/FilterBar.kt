/*
 * Renders a two-row filter selector: a horizontally scrolling row of primary filter chips above an
 * indented, tinted row of sub-filter chips. FilterBar holds no state of its own. It marks a chip
 * selected by comparing its label with selectedFilter or selectedSubFilter, and reports taps
 * through the callbacks, so the caller must pass new selected values for the highlight to move.
 * The selected primary chip draws a small triangle below it in the tertiary background color that
 * also fills the sub-filter row.
 */
package com.ralnoria.ui.custom

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

import com.alnovo.ui.OasysChip
import com.alnovo.ui.OasysChipDefaults
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

/**
 * Selection is plain string equality, so duplicate labels all appear selected together, and a
 * selected value missing from its list highlights nothing. Empty lists render empty rows.
 */
@Composable
fun FilterBar(
    modifier: Modifier = Modifier,
    filters: List<String>,
    subFilters: List<String>,
    onFilterClicked: (String) -> Unit,
    onSubFilterClicked: (String) -> Unit,
    selectedFilter: String,
    selectedSubFilter: String,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = OasysTheme.spacings.tight),
            horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tiny),
        ) {
            // itemsIndexed is used instead of items because FilterChip needs each chip's position
            // to place the arrow differently for the first chip.
            itemsIndexed(filters) { index, filter ->
                val selected = filter == selectedFilter
                FilterChip(
                    index = index,
                    selected = selected,
                    onClick = { onFilterClicked(filter) },
                    filter = filter
                )
            }
        }
        // The first padding comes before background, so the start inset stays unpainted. The
        // second padding comes after it and sits inside the tinted area. Swapping this order
        // changes which area is colored.
        LazyRow(
            modifier = Modifier
                .padding(start = OasysTheme.spacings.expanded)
                .background(OasysTheme.colors.backgroundColors.tertiary)
                .padding(OasysTheme.spacings.tiny),
            horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tiny),
        ) {
            items(subFilters) { subFilter ->
                val selected = subFilter == selectedSubFilter
                SubFilterChip(
                    selected = selected,
                    onClick = { onSubFilterClicked(subFilter) },
                    subFilter = subFilter
                )
            }
        }
    }
}

/**
 * The Column stacks the chip and, only when selected, the arrow under it, so a selected chip is
 * taller than the others by the arrow's height.
 */
@Composable
fun FilterChip(index: Int, selected: Boolean, onClick: () -> Unit, filter: String) {
    Column {
        OasysChip(
            onClick = onClick,
            isSelected = selected,
            colors = OasysChipDefaults.defaultColors.copy(
                selectedTextColor = OasysTheme.colors.textColors.primaryOnDark,
                unselectedTextColor = OasysTheme.colors.backgroundColors.primary,
                unselectedBackgroundColor = OasysTheme.colors.textColors.primaryOnDark,
                selectedBackgroundColor = OasysTheme.colors.backgroundColors.tertiary,
            ),
            paddingValues = PaddingValues(OasysTheme.spacings.near),
        ) {
            OasysText(filter)
        }
        if (selected) {
            Arrow(
                Modifier
                    .align(
                        if (index == 0) Alignment.End
                        else Alignment.CenterHorizontally
                    )
                    .offset(
                        x = if (index == 0) -OasysTheme.spacings.tight else 0.dp,
                        y = 0.dp
                    )
            )
        }
    }
}

/**
 * Draws a filled, upward-pointing triangle that is default spacing wide and tight spacing high.
 */
@Composable
private fun Arrow(modifier: Modifier = Modifier) {
    val color = OasysTheme.colors.backgroundColors.tertiary
    // The caller's modifier is chained after the fixed size, so its alignment and offset apply on
    // top of that size.
    Canvas(
        modifier = Modifier
            .size(
                width = OasysTheme.spacings.default,
                height = OasysTheme.spacings.tight,
            )
            .then(modifier),
    ) {
        // Coordinates are canvas pixels. For example, on a 24 by 8 pixel canvas the path runs
        // (0,8) to (12,0) to (24,8), putting the apex at the top middle.
        val path = Path()
        path.moveTo(0f, size.height)  // Bottom-left corner
        path.lineTo(size.center.x, 0f)  // Top-center point
        path.lineTo(size.width, size.height)  // Bottom-right corner
        path.close()  // Close the path to form a triangle

        drawPath(path, color)
    }
}

/**
 * Uses the primary chips' colors swapped, so an unselected sub-chip blends into the tertiary row
 * background and only the selected one stands out. Its padding is tighter than a primary chip's.
 */
@Composable
fun SubFilterChip(
    selected: Boolean,
    onClick: () -> Unit,
    subFilter: String,
) {
    OasysChip(
        onClick = onClick,
        isSelected = selected,
        colors = OasysChipDefaults.defaultColors.copy(
            selectedTextColor = OasysTheme.colors.backgroundColors.primary,
            unselectedTextColor = OasysTheme.colors.textColors.primaryOnDark,
            unselectedBackgroundColor = OasysTheme.colors.backgroundColors.tertiary,
            selectedBackgroundColor = OasysTheme.colors.textColors.primaryOnDark,
        ),
        paddingValues = PaddingValues(
            horizontal = OasysTheme.spacings.tight,
            vertical = OasysTheme.spacings.tiny,
        ),
    ) {
        OasysText(text = subFilter)
    }
}

/**
 * The first entry in each list is selected and the callbacks do nothing, so tapping a chip here
 * never changes the highlight.
 */
@Composable
private fun Preview() {
    OasysTheme {
        FilterBar(
            filters = listOf("Filter 1", "Filter 2", "Filter 3"),
            subFilters = listOf("Sub filter 1", "Sub filter 2"),
            onFilterClicked = {},
            onSubFilterClicked = {},
            selectedFilter = "Filter 1",
            selectedSubFilter = "Sub filter 1",
        )
    }
}
