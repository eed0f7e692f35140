/*
 * Resources for the main bottom bar: its background colour id, the ordered tab list, and the tints
 * and label colours for active and inactive tabs.
 */
package com.ralnoria.presentation.main

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import com.ralnoria.R
import com.ralnoria.presentation.main.navbar.MainScreenTab
import com.ralnoria.ui.shared.getBody6

@JvmField
@ColorRes
val bottomBarBackgroundColor: Int = R.color.brand_linen_20

/**
 * The same read-only list on every read.
 */
val mainScreenTabs = listOf(
    MainScreenTab.Shop,
    MainScreenTab.Saved,
    MainScreenTab.WhatsNew,
    MainScreenTab.Occasions,
    MainScreenTab.Account
)

/**
 * This tint matches bottomBarActiveLabelStyle's colour, so change both together.
 */
val bottomBarActiveTintColor: Color @Composable get() = Color(0xFF000000)

/**
 * This tint matches bottomBarInactiveLabelStyle's colour.
 */
val bottomBarInactiveTintColor: Color @Composable get() = Color(0xFF847B6C)

val bottomBarActiveLabelStyle: TextStyle @Composable get() = getBody6().copy(
    color = Color(0xFF000000),
)

val bottomBarInactiveLabelStyle: TextStyle @Composable get() = getBody6().copy(
    color = Color(0xFF847B6C),
)
