/*
 * Lazy-list action row that opens the available rewards, shown with the voucher icon and padded on
 * all sides. Its click handler is passed only while LoadingState is Idle.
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
internal fun LazyItemScope.AvailableRewardsItem(
    loadingState: LoadingState,
    availableRewardsClicked: () -> Unit,
) {
    // In any state other than Idle, onClick is null, so the row cannot be used while a discount
    // operation is pending.
    SheetActionRow(
        content = stringResource(R.string.checkout_discount_sheet_available_rewards),
        iconId = R.drawable.ic_vouchers_available,
        onClick = when (loadingState) {
            is LoadingState.Idle -> availableRewardsClicked
            else -> null
        },
        modifier = Modifier.padding(all = OasysTheme.spacings.default),
    )
}
