/*
 * Lazy-list switch row for using the customer's credit, with credit.amount formatted into the
 * label and the switch state taken from credit.inUse.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.SheetSwitchRow
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.alnovo.ui.OasysTheme

@Composable
internal fun LazyItemScope.CreditItem(
    credit: ViewDiscount.Credit,
    loadingState: LoadingState,
    onUseCreditChange: (Boolean) -> Unit,
) {
    // Toggling is possible only in Idle; in every other state onCheckedChange is null. The row is
    // disabled only when UpdatingDiscount is working on this same credit. For example, while a
    // different discount is being updated, the row stays enabled but has no change handler.
    SheetSwitchRow(
        content = stringResource(
            R.string.checkout_discount_sheet_use_credit,
            credit.amount,
        ),
        checked = credit.inUse,
        onCheckedChange = when (loadingState) {
            is LoadingState.Idle -> onUseCreditChange
            else -> null
        },
        enabled = when(loadingState) {
            is LoadingState.UpdatingDiscount -> credit != loadingState.discount
            else -> true
        },
        modifier = Modifier.padding(all = OasysTheme.spacings.default),
    )
}
