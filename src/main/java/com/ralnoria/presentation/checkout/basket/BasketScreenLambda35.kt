package com.ralnoria.presentation.checkout.basket

import androidx.compose.runtime.Composer

import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder
import com.alnovo.ui.invokeComposable

/**
 * Holds every argument of BasketContent so that the whole basket content can be run again with a
 * fresh composer and flags.
 */
class BasketScreenLambda35(
    private  val navigateBack: () -> Unit,
    private  val navigateToOrderDetails: (orderId: Int) -> Unit,
    private  val navigateToOrderGreetingCardPicker: (orderId: Int) -> Unit,
    private  val navigateToOrderGreetingCardMessage: (orderId: Int) -> Unit,
    private  val navigateToMultiOrder: () -> Unit,
    private  val navigateToAddCodeSheet: () -> Unit,
    private  val onCheckoutClick: () -> Unit,
    private  val onRetry: () -> Unit,
    private  val navigateToWeb: (url: String) -> Unit,
    private  val onOptInChecked: () -> Unit,
    private  val isLoading: Boolean,
    private  val orders: List<ViewCheckoutOrder>,
    private  val showMultiOrder: Boolean,
    private  val onDismissError: () -> Unit,
    private  val isOptedIn: Boolean,
    private  val showMarketingTerms: Boolean,
    private  val showMarketingPreferences: Boolean,
    private  val formattedPrice: String,
    private  val formattedPreDiscountPrice: String,
    private  val formattedMultiOrderPrice: String,
    private  val selectedOrderId: Int?,
    private  val hasAvailableVouchers: Boolean,
    private  val isCheckoutIterationEnabled: Boolean,
    private  val onRetryClick: () -> Unit,
    private  val onSignIn: () -> Unit,
    private  val error: BasketViewModel.ViewBasketError?,
    private  val showError: Boolean,
    private  val changed: Int,
    private  val changed1: Int,
    private  val changed2: Int,
    private  val defaults: Int,
) : Function2<Composer, Int, Unit> {
    // The arguments go back in BasketContent's order; the captured flag words are the compiler's
    // bookkeeping and are not needed to run it again. Nullable selectedOrderId and error are
    // forwarded as they are.
    override fun invoke(composer: Composer, flags: Int) = invokeComposable(composer, flags) { BasketContent(
        navigateBack,
        navigateToOrderDetails,
        navigateToOrderGreetingCardPicker,
        navigateToOrderGreetingCardMessage,
        navigateToMultiOrder,
        navigateToAddCodeSheet,
        onCheckoutClick,
        onRetry,
        navigateToWeb,
        onOptInChecked,
        isLoading,
        orders,
        showMultiOrder,
        onDismissError,
        isOptedIn,
        showMarketingTerms,
        showMarketingPreferences,
        formattedPrice,
        formattedPreDiscountPrice,
        formattedMultiOrderPrice,
        selectedOrderId,
        hasAvailableVouchers,
        isCheckoutIterationEnabled,
        onRetryClick,
        onSignIn,
        error,
        showError,
    ) }
}
