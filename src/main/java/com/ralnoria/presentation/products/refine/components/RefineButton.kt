/*
 * Draws a tappable refine control with an icon and label, and calls onRefineClicked on each tap.
 * When any filters are active, its fill and border fade in over one second and the label gains the
 * active filter count. The two previews show it inside OasysTheme with zero and with three
 * filters.
 */
package com.ralnoria.presentation.products.refine.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralnoria.R
import com.ralnoria.presentation.products.refine.refineButtonActiveFiltersBackgroundColor
import com.ralnoria.presentation.products.refine.refineButtonBorderColor
import com.ralnoria.presentation.products.refine.refineButtonShape
import com.ralnoria.presentation.products.refine.refineButtonTextStyle
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun RefineButton(modifier: Modifier = Modifier, activeFilterCount: Int, onRefineClicked: () -> Unit) {
    // The transition is keyed on a boolean rather than the count, so going from 2 to 5 filters
    // starts no animation. Only crossing zero does, and a negative count counts as inactive.
    val transition = updateTransition(
        targetState = activeFilterCount > 0,
        label = "Refine Button Transitions"
    )

    // Fades over 1000 ms between transparent (no filters) and the active fill colour.
    val backgroundColor by transition.animateColor(
        transitionSpec = { tween(1000) },
        label = "Refine Button Color"
    ) {
        when(it) {
            false -> Color.Transparent
            else -> refineButtonActiveFiltersBackgroundColor
        }
    }

    // Uses the same 1000 ms tween as the background, so the border and fill fade together.
    val borderColor by transition.animateColor(
        transitionSpec = { tween(1000) },
        label = "Refine Button Color"
    ) {
        when(it) {
            false -> Color.Transparent
            else -> refineButtonBorderColor
        }
    }

    // Clip comes before background so the fill follows refineButtonShape. Clickable comes before
    // padding so the padded area also responds to taps.
    Row(
        modifier = modifier
            .clip(refineButtonShape)
            .background(color = backgroundColor)
            .border(width = 1.dp, color = borderColor, shape = refineButtonShape)
            .clickable(onClick = {
                onRefineClicked()
            })
            .padding(horizontal = 8.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_refine),
            contentDescription = "Refine Content"
        )
        Spacer(Modifier.size(5.dp))
        // With a count of 3 the label gets " (3)" appended, while 0 or less shows the bare label.
        // The text changes at once and is not animated.
        OasysText(modifier = Modifier.padding(bottom = 2.dp), text = stringResource(R.string.products_refine) + if (activeFilterCount > 0) { " ($activeFilterCount)" } else { "" }, style = refineButtonTextStyle)
    }
}

@Preview
@Composable
private fun RefineButtonPreview() {
    OasysTheme {
        RefineButton(activeFilterCount = 0, onRefineClicked = {})
    }
}

@Preview
@Composable
private fun RefineButtonWithActiveFiltersPreview() {
    OasysTheme {
        RefineButton(activeFilterCount = 3, onRefineClicked = {})
    }
}
