/*
 * Turns a loosely typed date resource, already read by Moshi into maps, lists and Doubles, into a
 * BLWDate holding its delivery options. fromJson reads the id and attributes, walks
 * delivery_date_options and hands each map entry to mapOption. mapOption recurses into any nested
 * subsequent_deliveries_option. Each parsed date is stamped with the shared shippingCountryId, so
 * callers must set that value before decoding. Dates are never written back out.
 */
package com.ralnoria.model.resourcemodels

import com.ralnoria.common.Utils
import com.ralnoria.model.BLWDate
import com.ralnoria.model.BLWDateOption
import com.ralnoria.utils.toPriceFromPennies
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * This adapter is an anomaly as it requires knowing the shipping country ID to construct a BLWDate, which contains
 * that ID.
 */
class BLWDateOptionAdapter {

    /**
     * Static state read by every fromJson call on any instance, so set it before parsing; it stays
     * 1 until first assigned.
     */
    companion object {
        /**
         * Exposes the value to Java as a plain static field rather than through accessors.
         */
        @JvmField
        var shippingCountryId : Int = 1
    }

    @ToJson
    fun toJson(blwDate: BLWDate): String {
        // Dates are never encoded
        return ""
    }

    @FromJson
    @Suppress("UNCHECKED_CAST")
    fun fromJson(blwDateResource: Any): BLWDate? {
        val blwDate = BLWDate()
        // Unchecked casts throw if the payload has another shape, such as a missing or non-string
        // id, or absent attributes.
        val dateMap = blwDateResource as Map<String, Any>
        blwDate.dateId = dateMap["id"] as String
        val blwDateAttrs = (dateMap["attributes"]) as Map<*, *>
        val date_options : ArrayList<BLWDateOption> = ArrayList()
        val suppliedDateOptions = blwDateAttrs["delivery_date_options"]
        // A missing or non-list value, and any non-map entries, are skipped silently, leaving an
        // empty option list rather than failing.
        if (suppliedDateOptions is ArrayList<*>) {
            for (suppliedDateOption in suppliedDateOptions) {
                if (suppliedDateOption is Map<*,*>) {
                    date_options.add(mapOption(suppliedDateOption))
                }
            }
        }
        blwDate.date_options = date_options
        blwDate.shippingCountryId = shippingCountryId
        return blwDate
    }

    fun mapOption(dateOptionMap: Map<*,*>) : BLWDateOption {
        val blwDateOption = BLWDateOption()
        // Untyped JSON numbers arrive as Double, so toInt truncates them, for example 3.0 becomes
        // 3; a missing key throws here.
        blwDateOption.shippingOptionId = (dateOptionMap["shipping_option_id"] as Double).toInt()
        blwDateOption.shippingOptionName = dateOptionMap["name"] as String
        blwDateOption.shippingOptionPrice = (dateOptionMap["price"] as Double).toPriceFromPennies()
        blwDateOption.shippingOptionCurrency = dateOptionMap["currency"] as String
        blwDateOption.cutoffTime = Utils.dateFromISO8601String(dateOptionMap["cutoff"] as String)
        blwDateOption.hasSlots = dateOptionMap["has_slots"] as Boolean
        // Only message and the three phone and gift-card flags below are read as nullable; the
        // other keys must be present.
        blwDateOption.shippingOptionMessage = dateOptionMap["message"] as String?
        blwDateOption.shippingOptionNoteLength = (dateOptionMap["note_length"] as Double).toInt()
        // The nested option is parsed by the same method into originalOption, so it needs the same
        // required keys.
        if (dateOptionMap["subsequent_deliveries_option"] != null) {
            blwDateOption.originalOption = mapOption(dateOptionMap["subsequent_deliveries_option"] as Map<*,*>)
        }
        blwDateOption.showPhoneNumberField = dateOptionMap["show_phone_number_field"] as Boolean?
        blwDateOption.phoneNumberRequired = dateOptionMap["phone_number_required"] as Boolean?
        blwDateOption.showGiftCardFields = dateOptionMap["show_gift_card_fields"] as Boolean?
        return blwDateOption
    }

}
