/*
 * Wraps the discount-code input as a lazy-list item with horizontal padding, converting the
 * sheet's LoadingState into the two inputs AddDiscountSection takes: an apply callback and a
 * spinner flag.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.alnovo.ui.OasysTheme

@Composable
internal fun LazyItemScope.AddDiscountSectionItem(
    appliedDiscounts: List<ViewDiscount.Coded>,
    loadingState: LoadingState,
    onApplyDiscount: (String) -> Unit,
    discountError: ViewDiscountError?,
    clearErrors: () -> Unit,
    initialValue: String,
    onAppliedAttemptEvent: (String) -> Unit,
) {
    // The callback is kept only in Idle and the spinner only in AddingDiscount, so in
    // UpdatingDiscount applying is blocked (callback null) while isLoading stays false.
    AddDiscountSection(
        modifier = Modifier
            .padding(horizontal = OasysTheme.spacings.default),
        appliedDiscounts = appliedDiscounts,
        onApplyDiscount = when (loadingState) {
            is LoadingState.Idle -> onApplyDiscount
            else -> null
        },
        discountError = discountError,
        clearErrors = clearErrors,
        initialValue = initialValue,
        isLoading = loadingState is LoadingState.AddingDiscount,
        onAppliedAttemptEvent = onAppliedAttemptEvent,
    )
}
