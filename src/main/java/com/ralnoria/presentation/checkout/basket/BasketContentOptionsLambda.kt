/*
 * Renders the basket options as one lazy-list item. It captures the nine BasketOptions arguments
 * when it is built, and each time the list calls it with a scope, composer and change flags, it
 * either skips or runs BasketOptions with those captured values. When tracing is on, the run is
 * wrapped in trace start and end markers, and the LazyItemScope is never read.
 */
package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.alnovo.ui.invokeComposable

internal class BasketContentOptionsLambda(
    private  val navigateToAddCodeSheet: () -> Unit,
    private  val navigateToWeb: (url: String) -> Unit,
    private  val hasAvailableVouchers: Boolean,
    private  val onOptInChecked: () -> Unit,
    private  val isOptedIn: Boolean,
    private  val showMarketingTerms: Boolean,
    private  val showMarketingPreferences: Boolean,
    private  val formattedPrice: String,
    private  val formattedPreDiscountPrice: String,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips on the caller's flags alone, when bit 0 is clear and 16 is set and the composer
        // allows skipping; the captured arguments are not compared, so new values only show when
        // the flags force a run.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1281409339, changed, -1,
                    "com.ralnoria.presentation.checkout.basket.BasketContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BasketScreen.kt:307)"
                )
            }
            // No change flags are passed, so BasketOptions works out its own parameter state.
            invokeComposable(composer, 0) { BasketOptions(
                navigateToAddCodeSheet,
                navigateToWeb,
                hasAvailableVouchers,
                onOptInChecked,
                isOptedIn,
                showMarketingTerms,
                showMarketingPreferences,
                formattedPrice,
                formattedPreDiscountPrice,
            ) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
