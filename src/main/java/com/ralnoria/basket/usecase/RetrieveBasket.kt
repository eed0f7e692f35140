/*
 * Loads the stored basket and, when the new checkout flag is on, keeps local orders but drops
 * remote orders that can no longer be delivered, requesting deletion of their purchase orders. If
 * that leaves no orders, the basket configs are reset to defaults. With the flag off, orders and
 * configs pass through unchanged.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.model.DomainBasketConfigs
import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled
import com.ralnoria.utils.asyncFilter
import com.ralnoria.utils.toLocalDate

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class RetrieveBasket @Inject constructor(
  private val basketRepository: BasketRepository,
  private val isOrderDeliverable: IsOrderDeliverable,
  private val isNewCheckoutEnabled: IsNewCheckoutEnabled,

  private val deletePurchaseOrder: DeletePurchaseOrder,
) {

  suspend operator fun invoke(): DomainBasket {
    val basket = basketRepository.retrieveBasket()

    // A failed flag lookup counts as disabled, so the basket is then returned unfiltered.
    val isNewCheckoutEnabled = isNewCheckoutEnabled().getOrDefault(false)

    val filteredOrders = when {
      !isNewCheckoutEnabled -> basket.orders
      else -> {
        basket.orders.asyncFilter { basketOrder ->
          basketOrder.isRemoteOrder.not() || let {
            // A remote order with no delivery date or no product is dropped from the result
            // without being deleted.
            val deliveryDate = basketOrder.deliveryDate?.toLocalDate() ?: return@asyncFilter false
            val productId = basketOrder.product?.id ?: return@asyncFilter false

            val isDeliverable = isOrderDeliverable(
              selectedDeliveryDate = deliveryDate,
              skuId = productId.toInt(),
              postcode = basketOrder.recipient.postcode,
              shippingOptionId = basketOrder.shippingOption?.id
            )

            // We should delete the stale order
            if (isDeliverable.not() && basketOrder.orderId != null) {
              // The deletion is awaited inside coroutineScope, and any failure is caught, so it
              // cannot abort retrieval; the order is dropped either way.
              runCatching {
                coroutineScope {
                  async { deletePurchaseOrder(basketOrder.orderId!!) }
                }
              }
            }

            isDeliverable
          }
        }
      }
    }

    val basketConfigs = when {
      isNewCheckoutEnabled.not() -> basket.basketConfigs
      else -> {
        // We should reset the basket if there aren't any deliverable orders
        val areAllOrdersUndeliverable = basket.orders.isNotEmpty() && filteredOrders.isEmpty()

        when {
          areAllOrdersUndeliverable -> DomainBasketConfigs()
          else -> basket.basketConfigs
        }
      }
    }

    // The filtered basket is only returned, not written back to the repository.
    return basket.copy(
      orders = filteredOrders,
      basketConfigs = basketConfigs,
    )
  }
}
