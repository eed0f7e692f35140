/*
 * Adds product queries to DataManager that read Product entries stored under the Product class
 * name in mClassObjects, filter them lazily as a sequence and then pass the result to
 * PriceFilterUtil.
 */
@file:JvmName("DataManagerKt")

package com.ralnoria.model

import com.ralnoria.common.PriceFilterUtil
import java.util.Date

/**
 * Applies the predicate only when value is non-null, so a null value leaves the sequence
 * unfiltered.
 */
private fun <T> Sequence<T>.filterIfNotNull(value: Any?, predicate: (T) -> Boolean): Sequence<T> {
    return if (value == null) {
        this
    } else {
        filter(predicate)
    }
}

fun DataManager.getProducts(shippingCountryID: Int,
                            deliveryDate: Date?): List<Product> {
    // Returns an empty list when no Product entries have been stored.
    val classObjectList = mClassObjects[Product::class.java.name] ?: return emptyList()
    return classObjectList.values.asSequence()
            .map { it as Product }
            .filter { it.shippingCountryId == shippingCountryID }
            .filter { !it.isAddon() }
            .filter { !it.isExpress() }
            .filter {
                // A new Date is taken for each product, and both appearing bounds count as inside.
                // The delivery-date range below also includes startDate and endDate.
                Date().let { today ->
                    today >= it.appearingStartDate && today <= it.appearingEndDate
                }
            }
            .filterIfNotNull(deliveryDate) {
                (it.startDate..it.endDate).contains(deliveryDate)
            }.toCollection(arrayListOf()).let { PriceFilterUtil.filterOnPrice(it) }
}

fun DataManager.getProductsCount(): Int {
    // Counts every stored Product, without the filters that getProducts applies.
    val classObjectList = mClassObjects[Product::class.java.name] ?: return 0
    return classObjectList.values.size
}
