/*
 * Builds one order row of the basket list. Given an index, it looks up the order and caches three
 * click handlers that each send that order's id to a navigation callback. It then composes a
 * BasketItem and, when the index is below orders.size, a divider. Each handler lives in its own
 * replace group inside one outer group, so the slot table keeps the three apart and reuses them
 * across recompositions.
 */
package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder
import com.alnovo.ui.invokeComposable

@Suppress("UNCHECKED_CAST")
class BasketOrdersItemLambda(
    private val items: List<ViewCheckoutOrder>,
    private val navigateToOrderDetails: (orderId: Int) -> Unit,
    private val navigateToOrderGreetingCardPicker: (orderId: Int) -> Unit,
    private val navigateToOrderGreetingCardMessage: (orderId: Int) -> Unit,
    private val orders: List<ViewCheckoutOrder>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma")
        // Scope and index each get a state only when the caller left their bits empty: scope uses
        // 4 for changed and 2 for unchanged, and index uses 32 and 16.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Example: an unchanged scope (2) and index (16), plus the caller's 128 with bit 0 clear,
        // give 146, so the row skips; a new index sets 32 instead of 16 and forces a run.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711, dirty, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                )
            }
            val order: ViewCheckoutOrder = items[index]
            composer.startReplaceGroup(1761644856)
            val modifier = Modifier.testTag("OrderTag")
            // The position is one-based, so index 0 shows as position 1.
            val position = index + 1

            composer.startReplaceGroup(1857946525)
            val detailsChanged = composer.changed(navigateToOrderDetails) or composer.changed(order)
            var detailsClick: Any? = composer.rememberedValue()
            // A new handler is made on first composition, when the slot holds Composer.Empty, or
            // when the callback or order changed; otherwise the cached one is reused, so
            // BasketItem gets the same instance. The picker and message blocks below follow the
            // same rule.
            if (detailsChanged || detailsClick == Composer.Empty) {
                detailsClick = OrderDetailsClickLambda(navigateToOrderDetails, order)
                composer.updateRememberedValue(detailsClick)
            }
            val onOrderDetailsClick = detailsClick as () -> Unit
            composer.endReplaceGroup()

            composer.startReplaceGroup(1857949224)
            val pickerChanged = composer.changed(navigateToOrderGreetingCardPicker) or composer.changed(order)
            var pickerClick: Any? = composer.rememberedValue()
            if (pickerChanged || pickerClick == Composer.Empty) {
                pickerClick = OrderGreetingCardPickerClickLambda(navigateToOrderGreetingCardPicker, order)
                composer.updateRememberedValue(pickerClick)
            }
            val onGreetingCardPickerClick = pickerClick as () -> Unit
            composer.endReplaceGroup()

            composer.startReplaceGroup(1857952297)
            val messageChanged = composer.changed(navigateToOrderGreetingCardMessage) or composer.changed(order)
            var messageClick: Any? = composer.rememberedValue()
            if (messageChanged || messageClick == Composer.Empty) {
                messageClick = OrderGreetingCardMessageClickLambda(navigateToOrderGreetingCardMessage, order)
                composer.updateRememberedValue(messageClick)
            }
            val onGreetingCardMessageClick = messageClick as () -> Unit
            composer.endReplaceGroup()

            invokeComposable(composer, 6) {
                BasketItem(
                    modifier,
                    position,
                    order,
                    onOrderDetailsClick,
                    onGreetingCardPickerClick,
                    onGreetingCardMessageClick,
                )
            }
            composer.startReplaceGroup(1857954351)
            // Where BasketScreenLambda29 builds this row, items and orders are the same list and
            // scope.items only asks for indexes below its size, so there every row, the last
            // included, is followed by a divider.
            if (index < orders.size) {
                invokeComposable(composer, 0) { BasketDivider() }
            }
            composer.endReplaceGroup()
            // Closes the outer group opened before the handlers, keeping every start paired with
            // its end.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
