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
 * getMainScreenTabs returns this same read-only list on every call.
 */
private val mainScreenTabs = listOf(
    MainScreenTab.Shop,
    MainScreenTab.Saved,
    MainScreenTab.WhatsNew,
    MainScreenTab.Occasions,
    MainScreenTab.Account
)

fun getMainScreenTabs(): List<MainScreenTab> = mainScreenTabs

/**
 * Hard-coded opaque ARGB values ignore resource qualifiers; each tint must match its label colour
 * below.
 */
@Composable
fun getBottomBarActiveTintColor(): Color = Color(0xFF000000)

@Composable
fun getBottomBarInactiveTintColor(): Color = Color(0xFF847B6C)

@Composable
fun getBottomBarActiveLabelStyle(): TextStyle = getBody6().copy(
    color = Color(0xFF000000),
)

@Composable
fun getBottomBarInactiveLabelStyle(): TextStyle = getBody6().copy(
    color = Color(0xFF847B6C),
)
