/*
 * Lays out the discount entry section: a fading error block above a right-aligned row of Cancel
 * and Apply buttons. The caller builds it once with its state and callbacks, then renders it by
 * invoking it inside an AnimatedVisibility content block. The two MutableState fields are shared
 * with the caller, so writes made by the buttons are seen wherever that state is read. While
 * isLoading is true, both buttons are disabled.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource

import com.ralnoria.presentation.checkout.R
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * displayAddAnother and value are held as MutableState rather than plain values so that Cancel can
 * reset the caller's own input visibility and code text.
 */
internal class AddDiscountSectionContent(
	private val discountError: ViewDiscountError?,
	private val onApplyDiscount: (String) -> Unit,
	private val clearErrors: () -> Unit,
	private val isLoading: Boolean,
	private val onAppliedAttemptEvent: (String) -> Unit,
	private val keyboardController: SoftwareKeyboardController?,
	private val displayAddAnother: MutableState<Boolean>,
	private val value: MutableState<String>,
) {
	/**
	 * Declared as an extension on AnimatedVisibilityScope, so it can only be invoked from inside
	 * an AnimatedVisibility content lambda.
	 */
	@Composable
	operator fun AnimatedVisibilityScope.invoke() {
		Column(
			modifier = Modifier.fillMaxWidth(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			// Qualified so the top-level overload is used instead of the ColumnScope extension
			androidx.compose.animation.AnimatedVisibility(
				visible = discountError != null,
				enter = fadeIn(),
				exit = fadeOut()
			) {
				// The let gives a non-null local for DiscountErrorSection; when discountError is
				// null, no error section is composed.
				discountError?.let {
					DiscountErrorSection(
						discountError = it,
						onApplyDiscount = onApplyDiscount
					)
				}
			}

			Spacer(Modifier.size(OasysTheme.spacings.tight))

			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.End,
				verticalAlignment = Alignment.Top
			) {
				// Cancel hides the add-another input, clears errors and empties the entered code,
				// in that order.
				OasysTertiaryButton(
					content = { OasysText(stringResource(R.string.checkout_discount_sheet_cancel)) },
					onClick = {
						displayAddAnother.value = false
						clearErrors()
						value.value = ""
					},
					enabled = !isLoading,
					isSmall = true
				)

				Spacer(Modifier.size(OasysTheme.spacings.near))

				// Apply reports the attempt with the current text before applying that same text,
				// then hides the keyboard; with a null keyboardController nothing is hidden.
				OasysSecondaryButton(
					content = { OasysText(stringResource(R.string.checkout_discount_sheet_apply)) },
					onClick = {
						onAppliedAttemptEvent(value.value)
						onApplyDiscount(value.value)
						keyboardController?.hide()
					},
					enabled = !isLoading,
					isSmall = true
				)
			}
		}
	}
}
