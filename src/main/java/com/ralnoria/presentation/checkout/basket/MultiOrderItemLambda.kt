/*
 * Renders the multi-order entry that follows the order rows. It numbers itself one past the last
 * order and caches a click handler that calls navigateToMultiOrder. It then composes
 * BasketMultiOrderItem with the captured price text and iteration flag.
 */
package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder
import com.alnovo.ui.invokeComposable

@Suppress("UNCHECKED_CAST")
internal class MultiOrderItemLambda(
    private  val orders: List<ViewCheckoutOrder>,
    private  val navigateToMultiOrder: () -> Unit,
    private  val formattedMultiOrderPrice: String,
    private  val isCheckoutIterationEnabled: Boolean,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips on the caller's flags alone, when bit 0 is clear and 16 is set and the composer
        // allows it; the captured values, orders included, are not compared here.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2098066815, changed, -1,
                    "com.ralnoria.presentation.checkout.basket.BasketOrders.<anonymous>.<anonymous>.<anonymous> (BasketScreen.kt:410)"
                )
            }
            val modifier = Modifier.testTag("MultiOrderTag")
            // Example: with three orders the rows are numbered 1 to 3, so this entry gets 4; with
            // no orders it gets 1.
            val position = orders.size + 1
            composer.startReplaceGroup(1857961331)
            val navigateChanged = composer.changed(navigateToMultiOrder)
            val navigate = navigateToMultiOrder
            var onClick: Any? = composer.rememberedValue()
            // The handler is rebuilt only on first composition or when navigateToMultiOrder
            // changed; otherwise the same instance reaches BasketMultiOrderItem, so the item does
            // not see a new click parameter.
            if (navigateChanged || onClick == Composer.Empty) {
                onClick = { navigate() }
                composer.updateRememberedValue(onClick)
            }
            val onMultiOrderClick = onClick as () -> Unit
            composer.endReplaceGroup()
            invokeComposable(composer, 6) {
                BasketMultiOrderItem(
                    modifier,
                    position,
                    onMultiOrderClick,
                    formattedMultiOrderPrice,
                    isCheckoutIterationEnabled,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
