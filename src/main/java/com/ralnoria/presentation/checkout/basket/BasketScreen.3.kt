package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.alnovo.ui.OasysNegativeAlert
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

@Composable
private fun BasketError(
    first: () -> Unit,
    second: () -> Unit,
    e: BasketViewModel.ViewBasketError?
) {
    // A null error, or any variant not matched below, draws nothing, so callers may pass the
    // current error unconditionally.
    when (e) {
        BasketViewModel.ViewBasketError.GenericError -> {
            // Both alerts share one test tag, so tests find either by the same tag. No close
            // handler is passed; the CTA is the only action offered.
            OasysNegativeAlert(
                modifier = Modifier.testTag(tag = "ErrorAlertTag"),
                alertTitle = stringResource(R.string.checkout_basket_error_title),
                alertMessage = stringResource(R.string.checkout_basket_error_subtitle),
                negativeButtonText = null,
                positiveButtonText = stringResource(R.string.checkout_basket_error_cta),
                positiveButtonOnClick = { first() }
            )
        }

        is BasketViewModel.ViewBasketError.ValidationError -> {
            // Title and message come from the error itself rather than string resources, and the
            // button runs the second callback, not the first.
            OasysNegativeAlert(
                modifier = Modifier.testTag(tag = "ErrorAlertTag"),
                alertTitle = e.title,
                alertMessage = e.message,
                negativeButtonText = null,
                positiveButtonText = stringResource(R.string.dialog_ok),
                positiveButtonOnClick = { second() }
            )
        }

        else -> Unit
    }
}

@Composable
private fun BasketLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // requiredSize keeps the spinner at the expanded spacing even when the parent's
        // constraints are smaller or larger.
        ProgressSpinner(Modifier.requiredSize(OasysTheme.spacings.expanded))
    }
}

@Composable
private fun EmptyBasket(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(space = OasysTheme.spacings.default),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OasysText(
                text = stringResource(R.string.checkout_basket_empty),
                style = OasysTheme.typography.headingFuncPrimary
            )

            OasysSecondaryButton(
                content = { OasysText(text = stringResource(R.string.checkout_basket_shop)) },
                onClick = onClick
            )
        }
    }
}
