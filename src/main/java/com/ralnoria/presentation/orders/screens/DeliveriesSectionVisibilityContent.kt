/*
 * Renders deliveries as a full-width vertical column with one DeliveryRow per delivery, and takes
 * an AnimatedVisibilityScope. The delivery list, edit callback and default bouquet image are fixed
 * at construction and passed unchanged to each row.
 */
package com.ralnoria.presentation.orders.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.orders.models.ViewDelivery

internal class DeliveriesSectionVisibilityContent(
    private val deliveries: List<ViewDelivery>,
    private val onDeliveryDateEditClicked: (ViewDelivery) -> Unit,
    private val defaultBouquetImage: String
) {
    @Composable
    fun Content(AnimatedVisibility: AnimatedVisibilityScope) {
        // Height wraps the rows, rows sit 12dp apart, and elementsSidePadding supplies the side
        // padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = elementsSidePadding),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // An empty list yields an empty padded column.
            deliveries.forEach { delivery ->
                DeliveryRow(
                    delivery,
                    onDeliveryDateEditClicked,
                    defaultBouquetImage
                )
            }
        }
    }
}
