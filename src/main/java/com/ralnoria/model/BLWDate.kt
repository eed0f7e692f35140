/*
 * Delivery date record whose Date is parsed from dateId on every read, and is null whenever dateId
 * is null.
 */
package com.ralnoria.model

import com.ralnoria.common.Utils

import java.util.Date

class BLWDate : DataObject() {

    var dateId: String? = null
    var shippingCountryId = 1

    val date: Date?
        get() = dateId?.let { Utils.dateFromShortStringMidnight(it) }

    var date_options: List<BLWDateOption>? = null
}
