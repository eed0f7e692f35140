/*
 * Draws the downward arrow drawable as a Material icon for dismissing the apply reward sheet, with
 * a description for accessibility services.
 */
package com.ralnoria.presentation.loyalty.apply

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ralnoria.presentation.loyalty.R

/** Dismiss icon shown in the apply reward sheet. */
@Composable
internal fun LoyaltyApplyRewardSheetIcon() {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_baseline_keyboard_arrow_down_24,
        ),
        contentDescription = "Dismiss",
    )
}
