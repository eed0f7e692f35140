/*
 * Shows the discount code label, drawn in the disabled foreground colour while isLoading is true
 * and in the secondary text colour otherwise.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralnoria.presentation.checkout.R
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

internal class AddDiscountSectionLoadingLabel(
	private val isLoading: Boolean
) {
	@Composable
	operator fun invoke() {
		OasysText(
			text = stringResource(R.string.checkout_discount_sheet_code),
			style = OasysTheme.typography.bodyBody, color = if (isLoading) OasysTheme.colors.interactionColors.foregroundDisabled else OasysTheme.colors.textColors.secondary
		)
	}
}
