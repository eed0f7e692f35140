/*
 * Converts a RecipientViralityVerifyOrderChecksumRequest to and from a JSON object with one string
 * field, order_checksum. When reading, each key is matched against a prebuilt options table and
 * the value is passed to a shared string adapter. Keys it does not know are skipped, and the
 * object is built only after the closing brace. When writing, it puts out exactly that one field
 * and rejects a null value.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipientViralityVerifyOrderChecksumRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RecipientViralityVerifyOrderChecksumRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("order_checksum")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderChecksum")

    
    override fun fromJson(reader: JsonReader): RecipientViralityVerifyOrderChecksumRequest {
        var orderChecksum: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once; if the key appears twice, the last value
                // replaces the earlier one.
                0 -> orderChecksum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderChecksum", "order_checksum", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, orderChecksum is still null, so an empty object such as {}
        // fails here with a missing-property error, while an empty string is accepted.
        return RecipientViralityVerifyOrderChecksumRequest(
            orderChecksum = orderChecksum ?: throw Util.missingProperty("orderChecksum", "order_checksum", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipientViralityVerifyOrderChecksumRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("order_checksum")
        stringAdapter.toJson(writer, value_.orderChecksum)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("RecipientViralityVerifyOrderChecksumRequest").append(')')
    }
}
