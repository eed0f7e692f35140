/*
 * Converts between SuccessfulResponse and a JSON object whose single key, data, holds an array of
 * SuccessfulResponseDataInner. Each element goes through the list adapter built from Moshi.
 * Unknown keys are skipped, and data must be present and non-null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SuccessfulResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuccessfulResponse>() {
    private val options = JsonReader.Options.of("data")

    private val listOfSuccessfulResponseDataInnerAdapter = moshi.adapter<List<SuccessfulResponseDataInner>>(Types.newParameterizedType(List::class.java,
           SuccessfulResponseDataInner::class.java), kotlin.collections.emptySet(), "data")

    /**
     * Capacity 40 equals the 20 + 18 + 2 characters of the result.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("SuccessfulResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SuccessfulResponse {
        var data_: List<SuccessfulResponseDataInner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only JSON null throws.
                0 -> data_ = listOfSuccessfulResponseDataInnerAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Errors report the name data_ together with the JSON key data.
        return SuccessfulResponse(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: SuccessfulResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // The list adapter writes a JSON array and writes each element through the element
        // adapter.
        listOfSuccessfulResponseDataInnerAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
