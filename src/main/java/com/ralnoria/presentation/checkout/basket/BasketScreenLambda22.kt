package com.ralnoria.presentation.checkout.basket

import androidx.compose.runtime.Composer
import com.alnovo.ui.invokeComposable

/**
 * Holds every argument of BasketOptions so the call can be run again later; only the composer and
 * flags come from the caller.
 */
class BasketScreenLambda22(
    private  val navigateToAddCodeSheet: () -> Unit,
    private  val navigateToWeb: (url: String) -> Unit,
    private  val hasAvailableVouchers: Boolean,
    private  val onOptInChecked: () -> Unit,
    private  val isOptedIn: Boolean,
    private  val showMarketingTerms: Boolean,
    private  val showMarketingPreferences: Boolean,
    private  val formattedPrice: String,
    private  val formattedPreDiscountPrice: String,
    private  val changed: Int,
    private  val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The replayed call runs on the caller's composer; the captured changed and defaults are the
     * compiler's bookkeeping and are not needed to run it again.
     */
    override fun invoke(composer: Composer, flags: Int) = invokeComposable(composer, flags) { BasketOptions(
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
}
