/*
 * Sealed set of bottom bar events, so a when over it can be exhaustive; its only case asks to show
 * the favorite tooltip.
 */
package com.ralnoria.ui

sealed class BottomBarEvent {
    object ShowFavoriteTooltip : BottomBarEvent()
}
