/*
 * Reads and writes AddASubscriptionDelivery200ResponseData as a JSON object with two string
 * fields. fromJson walks the object key by key, matches each name against a fixed options table by
 * index, and keeps values in local nullable variables. It builds the data class only after the
 * object closes. toJson writes both keys in a fixed order through the same string adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddASubscriptionDelivery200ResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddASubscriptionDelivery200ResponseData>() {
    /**
     * The index of each name drives the when in fromJson: 0 is "id" and 1 is "delivery_date", so
     * reordering this list breaks that mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "delivery_date",
        )

    /**
     * One adapter serves both fields because both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(
            kotlin.String::class.java,
            emptySet(),
            "id",
        )

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(AddASubscriptionDelivery200ResponseData)"

    override fun fromJson(reader: JsonReader): AddASubscriptionDelivery200ResponseData {
        var id: kotlin.String? = null
        var deliveryDate: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once, before the object is finished.
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    deliveryDate =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deliveryDate", "delivery_date", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen stays null and raises a missing-property error here; if a key repeats,
        // its last value wins.
        return AddASubscriptionDelivery200ResponseData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            deliveryDate = deliveryDate ?: throw Util.missingProperty("deliveryDate", "delivery_date", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AddASubscriptionDelivery200ResponseData?,
    ) {
        // This adapter is not null-safe by itself, so callers that need null must wrap it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("delivery_date")
        stringAdapter.toJson(writer, value_.deliveryDate)
        writer.endObject()
    }
}
