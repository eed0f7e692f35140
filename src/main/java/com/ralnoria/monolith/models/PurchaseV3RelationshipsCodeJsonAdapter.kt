/*
 * Reads and writes PurchaseV3RelationshipsCode as a JSON object holding a single data key. The
 * inner object is handed to a delegate adapter that the given Moshi supplies for
 * PurchaseV3RelationshipsCodeData, so nesting is handled by that adapter. Keys other than data are
 * skipped.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseV3RelationshipsCodeJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseV3RelationshipsCode>() {
    /**
     * selectName returns 0 for data and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val purchaseV3RelationshipsCodeDataAdapter: JsonAdapter<PurchaseV3RelationshipsCodeData> =
        moshi.adapter(PurchaseV3RelationshipsCodeData::class.java, kotlin.collections.emptySet(),
        "data")

    override fun toString(): String {
        return StringBuilder(49).let {builder ->
        builder.append("GeneratedJsonAdapter(PurchaseV3RelationshipsCode)") }.toString()
    }

    override fun fromJson(reader: JsonReader): PurchaseV3RelationshipsCode {
        var data: PurchaseV3RelationshipsCodeData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A data value of JSON null throws, and the error names the property data_ with
                // the JSON key data.
                0 -> data = purchaseV3RelationshipsCodeDataAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a data key throws a missing-property error here.
        return PurchaseV3RelationshipsCode(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseV3RelationshipsCode?) {
        // Null input throws, and wrapping this adapter with nullSafe lets null be written as JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        purchaseV3RelationshipsCodeDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
