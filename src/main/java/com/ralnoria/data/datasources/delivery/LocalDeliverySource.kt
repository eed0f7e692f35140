/*
 * Exposes delivery scheduling and lookup to the data layer without adding logic of its own. Date
 * and shipping-option questions, server time and BLW date storage all go straight to
 * DeliveryDateManager, while delivery records come from DataManager. No state is held here, so any
 * required call order comes from the two injected managers.
 */
package com.ralnoria.data.datasources.delivery

import com.ralnoria.data.datasources.runSuspend
import com.ralnoria.model.BLWDate
import com.ralnoria.model.DataManager
import com.ralnoria.model.Delivery
import com.ralnoria.model.DeliveryDateManager
import com.ralnoria.model.NextDelivery
import com.ralnoria.model.Product
import com.ralnoria.model.Recipient
import com.ralnoria.model.ShippingOption
import com.ralnoria.utils.toDate
import java.time.LocalDate
import java.util.Date
import javax.inject.Inject

class LocalDeliverySource @Inject constructor(
    private val deliveryDateManager: DeliveryDateManager,
    private val dataManager: DataManager
) {
    fun getNextDelivery(
        product: Product?,
        country: String?,
        startDate: Date?,
        checkIfDeliverable: Boolean?,
        recipient: Recipient?,
        checkDefaultToNonFree: Boolean?,
        checkProductsAvailability: Boolean?
    ): NextDelivery {
        // Every nullable argument is forwarded unchanged and in the same order, so null handling
        // is whatever DeliveryDateManager does with it.
        return deliveryDateManager.getNextDeliveryDateAndShippingOption(
            product,
            country,
            startDate,
            checkIfDeliverable,
            recipient,
            checkDefaultToNonFree,
            checkProductsAvailability
        )
    }

    fun isDateDeliverable(
        date: Date,
        product: Product,
        shippingOption: ShippingOption
    ): Boolean {
        return deliveryDateManager.isDateDeliverable(date, product, shippingOption)
    }

    /**
     * This overload serves callers that hold only a product's date window and a shipping-option
     * id, not full Product and ShippingOption objects.
     */
    fun isDateDeliverable(
        date: Date,
        productStartDate: Date?,
        productEndDate: Date?,
        shippingOptionId: Int?
    ): Boolean {
        return deliveryDateManager.isDateDeliverable(date, productStartDate, productEndDate, shippingOptionId)
    }

    fun serverNowTime(): Date {
        return deliveryDateManager.serverNowTime()
    }

    suspend fun getDeliveries(deliveryIds: List<Number>): List<Delivery> {
        return runSuspend {
            // mapNotNull drops any id whose lookup returns null, so the result can be shorter than
            // deliveryIds, and an empty input gives an empty list.
            deliveryIds.mapNotNull { dataManager.getDelivery(it) }
        }
    }

    fun setBlwDates(dates: List<BLWDate>, shippingCountryId: Int, productId: Int, postcode: String) {
        deliveryDateManager.setBlwDates(dates, shippingCountryId, productId, postcode)
    }

    fun getReplacementShippingOption(date: LocalDate, shippingOptionId: Int): ShippingOption? {
        // The LocalDate is turned into a Date with toDate because the manager's method takes a
        // Date.
        return deliveryDateManager.getReplacementShippingOption(date.toDate(), shippingOptionId)
    }
}
