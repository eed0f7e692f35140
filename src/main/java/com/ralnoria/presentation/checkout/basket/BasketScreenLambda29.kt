package com.ralnoria.presentation.checkout.basket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder

/**
 * Holds the arguments for the basket orders list so that the list content can be rebuilt in whatever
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
     * Adds the orders' rows, then the multi-order row, then the basketOptions item, each through
     * its own item piece. Rows are keyed by order id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.items(
            orders.size,
            ItemsIndexedKeyLambda({ _, order -> order.id }, orders),
            ItemsIndexedContentTypeLambda(orders),
            BasketOrdersItemLambda(
                orders,
                navigateToOrderDetails,
                navigateToOrderGreetingCardPicker,
                navigateToOrderGreetingCardMessage,
                orders,
            ) as @Composable LazyItemScope.(Int) -> Unit,
        )
        scope.item(content = MultiOrderItemLambda(
            orders,
            navigateToMultiOrder,
            formattedMultiOrderPrice,
            isCheckoutIterationEnabled,
        ) as @Composable LazyItemScope.() -> Unit)
        scope.item(content = BasketOptionsItemLambda(basketOptions) as @Composable LazyItemScope.() -> Unit)
    }
}
