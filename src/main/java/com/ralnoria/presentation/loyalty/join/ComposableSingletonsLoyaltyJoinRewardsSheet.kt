/*
 * Holds one row-scoped composable lambda that shows the localized dialog_ok string in an
 * OasysText, for any slot that takes RowScope content.
 */
package com.ralnoria.presentation.loyalty.join

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysText

@Suppress("unused")
object ComposableSingletonsLoyaltyJoinRewardsSheetKt {
    internal val lambda1: @Composable RowScope.() -> Unit = {
        OasysText(stringResource(R.string.dialog_ok))
    }
}
