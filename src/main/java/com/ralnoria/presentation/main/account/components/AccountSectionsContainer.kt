/*
 * Builds an account screen layout in which a top bar sits above a column of section content, and
 * that column can scroll vertically. The top bar is invoked first, then an inner column gets a
 * scroll state only when scrolling is enabled. The private Modifier extension turns a nullable
 * scroll state into either a scrolling modifier or no change.
 */
package com.ralnoria.presentation.main.account.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AccountSectionsContainer(
    modifier: Modifier = Modifier,
    scrollable: Boolean = true,
    topBar: @Composable () -> Unit,
    spacing: Dp = 8.dp,
    content: @Composable ColumnScope.() -> Unit,
) {

    // The outer column always fills the screen and ignores the caller's modifier, so the top bar
    // is never affected by it.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {

        topBar.invoke()

        // The scroll state is remembered only while scrollable is true, so switching it off and on
        // again starts back at the top.
        val scrollState: ScrollState? = if (scrollable) {
            rememberScrollState()
        } else {
            null
        }

        // The sections use a fixed 8.dp gap, while the spacing parameter only separates the top
        // bar from this column.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(scrollState)
                .then(modifier),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            content()
        }
    }
}

// Scrolls vertically only when a scroll state is given.
private fun Modifier.verticalScroll(scrollState: ScrollState?): Modifier {
    // Smart casting to non-null lets this call resolve to the imported foundation verticalScroll
    // rather than to itself.
    return if (scrollState != null) verticalScroll(scrollState) else this
}
