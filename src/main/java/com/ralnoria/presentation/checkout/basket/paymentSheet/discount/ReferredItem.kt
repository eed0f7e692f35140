/*
 * Lazy-list action row for the "referred by a friend" entry, passed no icon id and padded on all
 * sides.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.SheetActionRow
import com.alnovo.ui.OasysTheme

@Composable
internal fun LazyItemScope.ReferredItem(
    loadingState: LoadingState,
    onReferredClicked: () -> Unit,
) {
    // The click handler is passed only in LoadingState.Idle; in any other state onClick is null,
    // which blocks the row while a discount operation is pending.
    SheetActionRow(
        content = stringResource(R.string.checkout_discount_sheet_referred_by_a_friend),
        iconId = null,
        onClick = when (loadingState) {
            is LoadingState.Idle -> onReferredClicked
            else -> null
        },
        modifier = Modifier.padding(all = OasysTheme.spacings.default),
    )
}
