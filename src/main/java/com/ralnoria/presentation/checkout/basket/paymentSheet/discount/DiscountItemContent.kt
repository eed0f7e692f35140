/*
 * Draws one applied coded discount as an item in a lazy list. The list calls the instance with its
 * item scope and an index. The discount at that index is shown through DiscountApplied, inside a
 * box that animates on placement changes and is padded at start, end and bottom.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.alnovo.ui.OasysTheme

internal class DiscountItemContent(
    private val items: List<ViewDiscount.Coded>,
    private val loadingState: LoadingState,
    private val onRemoveDiscount: (ViewDiscount) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        with(scope) {
            // The index must fall within items, so the list's item count has to come from this
            // same list.
            val item = items[index]
            Box(
                Modifier
                    .animateItem()
                    .padding(
                        start = OasysTheme.spacings.default,
                        top = 0.dp,
                        end = OasysTheme.spacings.default,
                        bottom = OasysTheme.spacings.near,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Removal is passed only in Idle and is null during AddingDiscount or
                // UpdatingDiscount. The spinner shows only on the item equal to the
                // UpdatingDiscount discount. For example, while voucher B updates, B spins and
                // both A and B lose removal.
                DiscountApplied(
                    appliedDiscount = item,
                    onRemoveDiscount = if (loadingState is LoadingState.Idle) onRemoveDiscount else null,
                    isLoading = loadingState is LoadingState.UpdatingDiscount && item == loadingState.discount,
                )
            }
        }
    }
}
