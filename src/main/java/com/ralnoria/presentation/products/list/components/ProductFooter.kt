/*
 * Draws a product card's footer of price and send button, as a row or a column depending on the
 * list view type from a composition local. Both layouts show the pre-discount and discount prices
 * through BodyPrice in OasysTheme and pass send clicks straight to the caller's callback.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.common.BodyPrice
import com.ralnoria.presentation.products.list.LocalProductsListViewType
import com.ralnoria.presentation.products.models.ViewProduct
import com.ralnoria.presentation.products.productInfoVerticalArrangementSpacing
import com.ralnoria.ui.products.ProductsListViewType
import com.alnovo.ui.OasysTheme

@Composable
fun ProductFooter(
    product: ViewProduct,
    onSendClicked: () -> Unit
) {
    // The layout follows whichever view type the nearest provider of LocalProductsListViewType
    // supplies.
    when (LocalProductsListViewType.current) {
        ProductsListViewType.SINGLE -> {
            SingleViewProductFooter(product, onSendClicked)
        }
        ProductsListViewType.GRID -> {
            GridViewProductFooter(product, onSendClicked)
        }
    }
}

@Composable
private fun SingleViewProductFooter(
    product: ViewProduct,
    onSendClicked: () -> Unit
) {
    // Single view puts the price at the start and the send button at the end of one full-width
    // row, both centred vertically.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OasysTheme {
            BodyPrice(
                formattedPricePreDiscount = product.formattedPrice,
                formattedPrice = product.formattedDiscountPrice
            )
        }
        ProductSendButton {
            onSendClicked()
        }
    }
}

@Composable
private fun GridViewProductFooter(
    product: ViewProduct,
    onSendClicked: () -> Unit
) {
    // Grid view stacks the price above the send button, start-aligned, with the shared product
    // info spacing between them.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(productInfoVerticalArrangementSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        OasysTheme {
            BodyPrice(
                formattedPricePreDiscount = product.formattedPrice,
                formattedPrice = product.formattedDiscountPrice
            )
        }
        // The grid button is held at exactly 36 dp tall, whatever height the column allows.
        ProductSendButton(modifier = Modifier.requiredHeight(36.dp)) {
            onSendClicked()
        }
    }
}
