/*
 * Lays out category tiles as placeholders. One composable fills its own two-column lazy grid with
 * four tiles. An extension adds six tiles, with Gifts and Occasions appearing twice, to any
 * caller's lazy grid scope.
 */
package com.ralnoria.presentation.main.whatsnew

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable

@Composable
fun EmptyPlaceholderGrid() {
    // With two fixed columns, the four items fill two rows in the order Flowers, Plants, Gifts,
    // Occasions.
    LazyVerticalGrid(
        GridCells.Fixed(
            count = 2
        )
    ) {
        item {
            FlowersCategory()
        }
        item {
            PlantsCategory()
        }
        item {
            GiftsCategory()
        }
        item {
            OccasionsCategory()
        }
    }
}

// Category tiles shown in the empty placeholder grid.
internal fun LazyGridScope.placeholderCategoryItems() {
    item {
        FlowersCategory()
    }
    item {
        PlantsCategory()
    }
    item {
        OccasionsCategory()
    }
    item {
        GiftsCategory()
    }
    item {
        GiftsCategory()
    }
    item {
        OccasionsCategory()
    }
}
