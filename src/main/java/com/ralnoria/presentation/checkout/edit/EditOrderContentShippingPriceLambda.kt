/*
 * Shows the order's shipping price as a body price, or skips its group when the composer reports
 * no change. The order is captured once at construction, so the shown price always comes from that
 * instance.
 */
package com.ralnoria.presentation.checkout.edit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ralnoria.presentation.checkout.edit.model.ViewEditingOrder
import com.ralnoria.presentation.common.BodyPrice
import com.alnovo.ui.invokeComposable

internal class EditOrderContentShippingPriceLambda(
    private val order: ViewEditingOrder
) : (Composer, Int) -> Unit {
    /**
     * The mask 3 keeps bits 0 and 1 of changed, so a result of 2 means bit 1 is set and bit 0 is
     * clear.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1359631658,
                    changed,
                    -1,
                    "com.ralnoria.presentation.checkout.edit.EditOrderContent.<anonymous>.<anonymous>.<anonymous> (EditOrderScreen.kt:340)"
                )
            }
            // Only the price is given; the other arguments use their defaults
            invokeComposable(composer, 0) { BodyPrice(formattedPrice = order.shippingPrice) }
            // This end call uses the same guard as the start call above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
