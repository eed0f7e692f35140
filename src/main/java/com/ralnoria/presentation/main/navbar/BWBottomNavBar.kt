/*
 * Draws the main screen's bottom navigation bar with Compose, one item for each entry in
 * mainScreenTabs. The caller supplies the selected tab, and taps go back out through onClick with
 * the tapped tab, so no selection state is kept here. Each tab is wrapped by
 * BottomBarItemContainer, which gives it an equal share of the bar's width. The Saved tab also
 * gets a tooltip, which opens when a ShowFavoriteTooltip event arrives on the shared
 * bottomBarEvent stream. BottomBarItemContent then renders the icon and label, picking the active
 * or inactive variants from the selected flag.
 */
package com.ralnoria.presentation.main.navbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnoria.R
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.main.bottomBarActiveLabelStyle
import com.ralnoria.presentation.main.bottomBarActiveTintColor
import com.ralnoria.presentation.main.bottomBarInactiveLabelStyle
import com.ralnoria.presentation.main.bottomBarInactiveTintColor
import com.ralnoria.presentation.main.mainScreenTabs
import com.ralnoria.presentation.utils.Tooltip
import com.ralnoria.ui.BottomBarEvent
import com.alnovo.ui.FontSizeRange
import com.alnovo.ui.OasysAutoResizeText
import com.alnovo.ui.OasysTheme

val BottomBarHeight = 80.dp

@Composable
fun BWBottomNavBar(
    selectedTab: MainScreenTab,
    onClick: (MainScreenTab) -> Unit,
    bottomBarEvent: SingleShotEvent<BottomBarEvent>,
) {
    NavigationBar(
        containerColor = colorResource(id = R.color.brand_linen_20),
    ) {
        mainScreenTabs.forEach { tab ->
            val selected by derivedStateOf { tab == selectedTab }
            // The same localized title serves as both the visible label and the icon's content
            // description.
            val title = stringResource(id = tab.labelId)

            BottomBarItemContainer(tab, bottomBarEvent) {
                // Selection is passed as a lambda, so each use inside BottomBarItemContent reads
                // the current value when it runs.
                BottomBarItemContent(tab, onClick, { selected }, title)
            }

        }
    }
}

@Composable
private fun RowScope.BottomBarItemContainer(
    tab: MainScreenTab,
    bottomBarEvent: SingleShotEvent<BottomBarEvent>,
    content: @Composable RowScope.() -> Unit,
) {
    // Only the Saved tab is wrapped in a Tooltip; every other tab gets a plain centered Row with
    // the same equal weight.
    when (tab) {
        MainScreenTab.Saved ->
            Tooltip(modifier = Modifier.weight(1F), overlay = { Text(stringResource(R.string.saved_tab_tooltip)) }) { balloonWindow ->
                bottomBarEvent.collectSingleEvent { bottomBarEvent ->
                    if (bottomBarEvent == BottomBarEvent.ShowFavoriteTooltip) {
                        // Only ShowFavoriteTooltip opens the balloon above this tab; any other
                        // event is ignored here.
                        balloonWindow.showAlignTop()
                    }
                }
                Row(
                    modifier = Modifier.weight(1F),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    content()
                }
            }

        else -> {
            Row(
                modifier = Modifier.weight(1F),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                content()
            }
        }
    }
}

/**
 * One tab: its icon over its label, both in the active form while selected. Tapping reports the tab.
 */
@Composable
fun RowScope.BottomBarItemContent(
    tab: MainScreenTab,
    onClick: (MainScreenTab) -> Unit,
    selected: () -> Boolean,
    title: String,
) {
    // selected() is called separately for the item state, the icon choice, the tint and the label
    // style, so all four agree for a given value.
    NavigationBarItem(
        selected = selected(),
        onClick = { onClick(tab) },
        icon = {
            BottomBarItemIcon(
                iconId = if (selected()) tab.activeIconId else tab.inactiveIconId,
                selected = selected(),
                contentDescription = title,
            )
        },
        modifier = Modifier.testTag(tab.testTag),
        label = { BottomBarItemLabel(text = title, selected = selected()) },
        colors = NavigationBarItemDefaults.colors(indicatorColor = Color.Transparent),
    )
}

@Composable
fun BottomBarItemIcon(
    @DrawableRes iconId: Int,
    selected: Boolean,
    contentDescription: String,
) {
    // The tint switches between the active and inactive colors, which are drawn on top of
    // whichever drawable was chosen.
    Icon(
        painter = painterResource(id = iconId),
        contentDescription = contentDescription,
        tint = if (selected)
            bottomBarActiveTintColor else bottomBarInactiveTintColor
    )
}

@Composable
fun BottomBarItemLabel(
    text: String,
    selected: Boolean,
) {
    // The label stays on one line, with its font size adjusted between 10sp and 7sp to fit, so
    // longer titles are drawn smaller.
    OasysAutoResizeText(
        text = text,
        fontSizeRange = FontSizeRange(min = 7.sp, max = 10.sp),
        maxLines = 1,
        style = if (selected)
            bottomBarActiveLabelStyle else bottomBarInactiveLabelStyle,
    )
}

@Preview
@Composable
private fun BWBottomNavBarPreview() {
    OasysTheme {

    }
}
