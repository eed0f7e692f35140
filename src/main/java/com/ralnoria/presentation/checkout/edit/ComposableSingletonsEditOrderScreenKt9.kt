/*
 * Renders EditOrderContent with a fixed bundle-type order, isLoading false and empty callbacks, so
 * no navigation or deletion runs from it. The body is skipped when the changed flags and the
 * composer allow it. Trace events wrap the body only while a trace is in progress.
 */
package com.ralnoria.presentation.checkout.edit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.ralnoria.models.OrderType
import com.ralnoria.presentation.checkout.edit.model.ViewEditingOrder
import com.alnovo.ui.invokeComposable

internal object ComposableSingletonsEditOrderScreenKt9 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip recomposition when the inputs are unchanged and the composer allows skipping
    if ((changed and 3) != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        // Uses the same key as lambda_9 and labels the event with this lambda's name.
        traceEventStart(
          -1310079663,
          changed,
          -1,
          "com.ralnoria.presentation.checkout.edit.ComposableSingletons\$EditOrderScreenKt.lambda-9.<anonymous> (EditOrderScreen.kt:542)"
        )
      }
      invokeComposable(composer, 0) {
        // The order fills the addon name, image and price, the sku name and image, and the gift
        // card message, so EditOrderContent receives text and images for each.
        EditOrderContent(
            order = ViewEditingOrder(
                id = 1,
                orderType = OrderType.BUNDLE,
                vaseOrPotAddonName = "The Anna",
                vaseOrPotAddonImage = "https://via.placeholder.com/150",
                vaseOrPotAddonPrice = "£30",
                skuName = "Greetings card",
                skuImage = "https://via.placeholder.com/150",
                giftCardMessage = "Happy Birthday",
            ),
            isLoading = false,
            onBackPressed = {},
            navigateToDefaultAddons = {},
            navigateToRecipient = {},
            navigateToOrderGreetingCardPicker = {},
            navigateToDeliveryDate = {},
            navigateToVaseOrPotAddons = {},
            navigateToOrderGreetingCardMessage = {},
            navigateToPostage = {},
            onDeleteOrderClick = {})
      }
      // Ends the event opened by traceEventStart when tracing is on.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Reached only when the low two bits of changed equal 2 and the composer is skipping. For
      // example, changed = 2 with skipping true lands here, and the group's earlier output is
      // kept.
      composer.skipToGroupEnd()
    }
  }
}
