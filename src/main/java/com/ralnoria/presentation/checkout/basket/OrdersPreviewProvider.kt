/*
 * Supplies sample order lists to Compose previews: one list with a single order and one with two.
 * Each order comes from mockOrder, which picks fixed text by id and wraps it in a
 * ViewCheckoutOrder.
 */
package com.ralnoria.presentation.checkout.basket

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder

class OrdersPreviewProvider : PreviewParameterProvider<List<ViewCheckoutOrder>> {
    /**
     * A getter, so each read builds new order objects; the first list holds order 1, the second
     * orders 1 and 2.
     */
    override val values: Sequence<List<ViewCheckoutOrder>>
        get() = sequenceOf(
            listOf(mockOrder(1)),
            listOf(mockOrder(1), mockOrder(2)),
        )

    /**
     * Ids 1 and 2 give distinct fixtures; any other id falls through to placeholder text with no
     * prices.
     */
    private fun mockOrder(id: Int): ViewCheckoutOrder {
        val skuName: String
        val subtitle: String
        val addOnName: String?
        val giftMessage: String?
        val giftCardName: String?
        val giftCardImage: String?
        val formattedPrice: String?
        val formattedPricePreDiscount: String?

        when (id) {
            // Order 1 has a gift message, a greeting card and a discount, showing £10.00 against
            // £20.00.
            1 -> {
                skuName = "The Anna with Prestat chocolates"
                subtitle = "1 Test Street, Testville, TE1 1ST"
                addOnName = null
                giftMessage = "Happy Birthday!"
                giftCardName = "Greeting Card"
                giftCardImage = "https://assets-0.florist.example/letterbox-main/the-dawn/974e429a-2c57-47fc-8266-482ef5cdea42.jpg"
                formattedPrice = "£10.00"
                formattedPricePreDiscount = "£20.00"
            }

            // Order 2 has no gift extras and no pre-discount price, so it shows only £40.00.
            2 -> {
                skuName = "The Dawn"
                subtitle = "1 The Street, London, SW1A 1AA"
                addOnName = null
                giftMessage = null
                giftCardName = null
                giftCardImage = null
                formattedPrice = "£40.00"
                formattedPricePreDiscount = null
            }

            else -> {
                skuName = "Something else"
                subtitle = "Something else"
                addOnName = null
                giftMessage = "Something else"
                giftCardName = "Something else"
                giftCardImage = "Something else"
                formattedPrice = null
                formattedPricePreDiscount = null
            }
        }

        // Every fixture shares one sku image, keeps giftCardEditable false and leaves skuPrice and
        // currency null.
        return ViewCheckoutOrder(
            id = id,
            giftMessage = giftMessage,
            skuName = skuName,
            addonName = addOnName,
            skuImage = "https://assets-0.florist.example/letterbox-main/the-dawn/974e429a-2c57-47fc-8266-482ef5cdea42.jpg",
            giftCardImage = giftCardImage,
            giftCardName = giftCardName,
            giftCardEditable = false,
            subtitle = subtitle,
            formattedPrice = formattedPrice,
            formattedPricePreDiscount = formattedPricePreDiscount,
        )
    }
}
