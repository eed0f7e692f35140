/*
 * Shows the add-on select or selected label as Oasys text, choosing the string resource from the
 * selected flag.
 */
package com.ralnoria.presentation.orders.giftcards.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralnoria.R
import com.alnovo.ui.OasysText

@Composable
private fun RowScope.GiftCardSelectActionPrimaryContent(selected: Boolean) {
    // Only the resource id depends on the flag, so both states use the same text style.
    OasysText(
        text =
            stringResource(
                id =
                    if (selected) {
                        R.string.addon_selected
                    } else {
                        R.string.addon_select
                    },
            ),
    )
}
