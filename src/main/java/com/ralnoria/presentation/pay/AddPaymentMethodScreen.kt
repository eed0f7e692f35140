/*
 * Builds a payment-method entry screen with a top bar that has a back action, a form area supplied
 * by the caller, a price footer and a save button. The caller owns all state. The screen only
 * reads the title, prices, order and enabled flag, and it reports back and save taps through the
 * two callbacks. The footer comes from an inflated Android view layout rather than from
 * composables. The preview shows the screen with sample prices and no order.
 */
package com.ralnoria.presentation.pay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.ralnoria.databinding.LayoutPriceLabelBinding
import com.ralnoria.model.BasketOrder
import com.ralnoria.presentation.common.strings.capitalizeFirstLetter
import com.ralnoria.ui.shared.setupBasketPriceFooter
import com.ralnoria.util.extension.configureSubscriptionDescription
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysScaffold

@Composable
fun AddPaymentMethodScreen(
    title: String,
    saveButtonLabel: String,
    totalPrice: String,
    originalPrice: String,
    order: BasketOrder?,
    saveEnabled: Boolean,
    onBackPressed: () -> Unit = {},
    onSave: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    OasysScaffold(
        topBar = {
            OasysTheme {
                OasysNavigationTopBar(
                    title = title,
                    onBackPressed = { onBackPressed() },
                )
            }
        },
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(it)
                    .padding(16.dp),
        ) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
            ) {
                content()
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AndroidViewBinding(
                    LayoutPriceLabelBinding::inflate,
                ) {
                    // The update block runs again on each recomposition, so new prices reach the
                    // same inflated views.
                    setupBasketPriceFooter(
                        price = totalPrice,
                        priceView = totalPriceLbl,
                        originalPrice = originalPrice,
                        originalPriceView = totalPriceStrikeLbl,
                    )

                    // With a null order the description view is left untouched.
                    order?.let { order ->
                        subsDiscountDescription.configureSubscriptionDescription(order)
                    }
                }
            }

            OasysTheme {
                OasysPrimaryButton(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                    enabled = saveEnabled,
                    onClick = onSave,
                ) {
                    OasysText(text = saveButtonLabel.capitalizeFirstLetter())
                }
            }
        }
    }
}

@Preview
@Composable
fun AddPaymentMethodPreview() {
    OasysTheme {
        // The empty trailing lambda leaves the form area blank, and the null order skips the
        // subscription description.
        AddPaymentMethodScreen(
            title = "Payment method",
            saveButtonLabel = "Save",
            originalPrice = "$81.01",
            totalPrice = "$56.01",
            order = null,
            saveEnabled = true,
        ) {}
    }
}
