/*
 * Converts a DomainOrder into a ViewOrderItem for the orders list. mapFromDomain fills each field,
 * using two private helpers for the date text and the edit flag. The injected application context
 * is used only to read the subscription label, and no state is kept between calls.
 */
package com.ralnoria.presentation.orders.list.models.mappers

import android.content.Context
import com.ralnoria.R
import com.ralnoria.common.Utils
import com.ralnoria.models.DomainDelivery
import com.ralnoria.models.DomainOrder
import com.ralnoria.presentation.ViewMapper
import com.ralnoria.presentation.orders.list.models.ViewOrderItem
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject

class ViewOrderItemMapper @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewMapper<DomainOrder, ViewOrderItem> {

    /**
     * The date is the first delivery's date, or the creation date when that is null. A null
     * stateDrawable falls back to the active status image.
     */
    override fun mapFromDomain(input: DomainOrder): ViewOrderItem {
        return ViewOrderItem(
            id = input.id,
            title = input.recipient.name.orEmpty(),
            deliveryTime = getFormattedOrderDate(
                date = input.firstDelivery?.date ?: input.createdDate,
                isSubscription = input.isSubscription
            ),
            isOrderEditAllowed = isOrderEditable(
                lastDelivery = input.lastDelivery,
                isSubscription = input.isSubscription
            ),
            status = input.stateDrawable ?: R.drawable.status_active
        )
    }

    /**
     * Subscriptions get the localized first-delivery label and a space before the date.
     */
    private fun getFormattedOrderDate(date: Date?, isSubscription: Boolean): String {
        return buildString {
            if (isSubscription) {
                append(context.getString(R.string.orders_first_delivery))
                append(" ")
            }
            append(Utils.fullStringFromDate(date))
        }
    }

    private fun isOrderEditable(lastDelivery: DomainDelivery?, isSubscription: Boolean): Boolean {
        // Non-subscriptions are editable only if a last delivery exists and is editable.
        return if (isSubscription) true
        else lastDelivery != null && lastDelivery.isEditable
    }

}
