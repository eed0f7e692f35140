/*
 * Holds every argument DiscountSheetContent needs and forwards them unchanged when invoked, so the
 * whole sheet body can be handed around as one callable object. Nothing is computed or changed on
 * the way through.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount

/**
 * Each field is read only once, at invoke time, so the values are those captured at construction.
 */
internal class DiscountSheetContentLambda(
	private val sheetState: SheetState,
	private val onDismiss: () -> Unit,
	private val onDismissed: () -> Unit,
	private val credits: List<ViewDiscount.Credit>,
	private val isLoading: Boolean,
	private val onAddDiscount: () -> Unit,
	private val onRemoveDiscount: () -> Unit,
	private val isEnabled: Boolean,
	private val onValueChange: (String) -> Unit,
	private val onApplyDiscount: (String) -> Unit,
	private val onAppliedAttemptEvent: (String) -> Unit,
	private val credit: ViewDiscount.Credit?,
	private val discountError: ViewDiscountError?,
	private val onClearErrors: () -> Unit,
	private val code: String,
	private val loadingState: LoadingState,
	private val snackbarHostState: SnackbarHostState,
	private val onMessage: (String?) -> Unit,
) {
	@Composable
	operator fun invoke() {
		// Two names differ at the call: sheetState is passed as showSheet, and code is passed as
		// value.
		DiscountSheetContent(
			showSheet = sheetState, onDismiss = onDismiss, onDismissed = onDismissed,
			credits = credits, isLoading = isLoading, onAddDiscount = onAddDiscount, onRemoveDiscount = onRemoveDiscount,
			isEnabled = isEnabled, onValueChange = onValueChange, onApplyDiscount = onApplyDiscount,
			onAppliedAttemptEvent = onAppliedAttemptEvent, credit = credit, discountError = discountError,
			onClearErrors = onClearErrors, value = code, loadingState = loadingState,
			snackbarHostState = snackbarHostState, onMessage = onMessage
		)
	}
}
