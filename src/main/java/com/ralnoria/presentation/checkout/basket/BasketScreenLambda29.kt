package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer

import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder

/**
 * Holds the arguments for BasketContentItems so that the list content can be rebuilt in whatever
 * LazyListScope it is invoked on.
 */
class BasketScreenLambda29(
    private  val orders: List<ViewCheckoutOrder>,
    private  val navigateToOrderDetails: (orderId: Int) -> Unit,
    private  val navigateToOrderGreetingCardPicker: (orderId: Int) -> Unit,
    private  val navigateToOrderGreetingCardMessage: (orderId: Int) -> Unit,
    private  val navigateToMultiOrder: () -> Unit,
    private  val formattedMultiOrderPrice: String,
    private  val isCheckoutIterationEnabled: Boolean,
    private  val basketOptions: (LazyItemScope, Composer, Int) -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * The scope goes last. Every other value is forwarded unchanged in the same order, including
     * the basketOptions item content.
     */
    override fun invoke(scope: LazyListScope) = BasketContentItems(
        orders,
        navigateToOrderDetails,
        navigateToOrderGreetingCardPicker,
        navigateToOrderGreetingCardMessage,
        navigateToMultiOrder,
        formattedMultiOrderPrice,
        isCheckoutIterationEnabled,
        basketOptions,
        scope
    )
}
