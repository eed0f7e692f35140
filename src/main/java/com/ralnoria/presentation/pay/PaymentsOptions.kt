/*
 * Renders a white panel with one tertiary button for each enabled payment method, in list order.
 * For each method, getPaymentLabel picks a string resource from the method type and the
 * paypalSetup and cardAdded flags. Methods that map to null get no button. Clicking a button
 * passes its method back through paymentClicked, so the caller decides what happens next.
 */
package com.ralnoria.presentation.pay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.presentation.common.strings.capitalizeFirstLetter
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun PaymentsOptions(
    enabledPaymentMethods: List<PaymentMethodType>,
    paypalSetup: Boolean,
    cardAdded: Boolean,
    paymentClicked: (PaymentMethodType) -> Unit,
) {
    Box(
        modifier = Modifier
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(
                space = OasysTheme.spacings.tight
            ),
            horizontalAlignment = Alignment.Start,
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(
                    space = OasysTheme.spacings.tight
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                OasysTheme {
                    // Each list entry is handled on its own. Duplicate entries yield duplicate
                    // buttons, and an empty list leaves the inner column empty.
                    enabledPaymentMethods.forEach { paymentAction ->
                        val label = getPaymentLabel(paypalSetup, cardAdded, paymentAction)
                        // A null label skips the method, so an enabled type outside the four
                        // handled in getPaymentLabel is hidden without any notice.
                        label?.let {
                            OasysTertiaryButton(
                                content = {
                                    val buttonText = stringResource(it).capitalizeFirstLetter()
                                    OasysText(buttonText)
                                },
                                onClick = {
                                    paymentClicked(paymentAction)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns a string resource id, or null when the type has no label. The two flags matter only for
 * CARD and BRAINTREE.
 */
fun getPaymentLabel(
    paypalSetup: Boolean,
    cardAdded: Boolean,
    paymentMethod: PaymentMethodType
): Int? =
    when (paymentMethod) {
        // Example: cardAdded true gives cards_add_another_card, and false gives cards_add_card.
        PaymentMethodType.CARD ->
            if (cardAdded) R.string.cards_add_another_card else R.string.cards_add_card

        PaymentMethodType.BRAINTREE ->
            if (paypalSetup) R.string.cards_update_paypal else R.string.cards_pay_with_paypal

        PaymentMethodType.BANCONTACT -> R.string.cards_pay_with_bancontact
        PaymentMethodType.IDEAL -> R.string.cards_pay_with_ideal
        else -> null
    }
