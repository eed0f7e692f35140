/*
 * Converts AddASubscriptionDeliveryRequest to and from a JSON object with one required
 * delivery_date string, using a String adapter taken from Moshi. fromJson reads keys in a loop,
 * skips unknown ones, and fails when the date is null or absent. toJson writes the single key and
 * rejects a null request.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddASubscriptionDeliveryRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddASubscriptionDeliveryRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("delivery_date")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deliveryDate")

    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("AddASubscriptionDeliveryRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): AddASubscriptionDeliveryRequest {
        reader.beginObject()
        var deliveryDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deliveryDate = stringAdapter.fromJson(reader)
                    if (deliveryDate == null) {
                        throw Util.unexpectedNull("deliveryDate", "delivery_date", reader)
                    }
                }
                -1 -> {
                    // When no option matches, selectName returns -1 without consuming the name, so
                    // both the name and its value must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (deliveryDate == null) {
            throw Util.missingProperty("deliveryDate", "delivery_date", reader)
        }
        return AddASubscriptionDeliveryRequest(deliveryDate)
    }

    override fun toJson(writer: JsonWriter, value_: AddASubscriptionDeliveryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery_date")
        stringAdapter.toJson(writer, value_.deliveryDate)
        writer.endObject()
    }
}
