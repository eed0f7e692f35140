package com.ralnoria.presentation.checkout.basket

import androidx.compose.runtime.Composer

/**
 * Holds every argument of BasketContentOptions so the call can be run again later; only the
 * composer and flags come from the caller.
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
     * changed and defaults are passed back exactly as captured, so the replayed call sees the same
     * flags as the first one.
     */
    override fun invoke(composer: Composer, flags: Int) = BasketContentOptions(
        navigateToAddCodeSheet,
        navigateToWeb,
        hasAvailableVouchers,
        onOptInChecked,
        isOptedIn,
        showMarketingTerms,
        showMarketingPreferences,
        formattedPrice,
        formattedPreDiscountPrice,
        changed,
        defaults,
        composer,
        flags
    )
}
