/*
 * Wraps a BasketOptions item lambda as a lazy-list item that decides for itself whether it may
 * skip, based on whether its LazyItemScope changed.
 */
package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class BasketOptionsItemLambda(
    private  val basketOptions: (LazyItemScope, Composer, Int) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            // The scope's state is filled in only if the caller left bits 1 and 2 empty: 4 for a
            // new scope, 2 for the same one.
            dirty = dirty or if (composer.changed(lazyItemScope)) 4 else 2
        }
        // Example: the same scope gives 2, and with the caller's 16 set and bit 0 clear the mask
        // yields 18, so it skips; a new scope sets 4 instead, bit 1 stays clear, and it runs.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1947008694, dirty, -1,
                    "com.ralnoria.presentation.checkout.basket.BasketOrders.<anonymous>.<anonymous>.<anonymous> (BasketScreen.kt:417)"
                )
            }
            basketOptions(lazyItemScope, composer, dirty and 0xe)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
