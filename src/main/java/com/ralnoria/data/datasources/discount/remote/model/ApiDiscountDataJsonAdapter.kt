/*
 * Moshi adapter for ApiDiscountData that reads a JSON object key by key and writes all three
 * fields back. Nested attributes go through Moshi's adapter for ApiDiscountAttributes, and the two
 * string fields share one String adapter.
 */
package com.ralnoria.data.datasources.discount.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiDiscountDataJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDiscountData>() {
    override fun toString(): String = "GeneratedJsonAdapter(ApiDiscountData)"

    /**
     * selectName returns the position in this list: 0 for attributes, 1 for id, 2 for type, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

    private val nullableApiDiscountAttributesAdapter: JsonAdapter<ApiDiscountAttributes?> =
        moshi.adapter(ApiDiscountAttributes::class.java, emptySet(), "apiDiscountAttributes")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ApiDiscountData {
        var apiDiscountAttributes: ApiDiscountAttributes? = null
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key leaves its variable null, and a repeated key overwrites the
                // earlier value.
                0 -> apiDiscountAttributes = nullableApiDiscountAttributesAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped along with its value, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiDiscountData(apiDiscountAttributes = apiDiscountAttributes, id = id, type = type)
    }

    override fun toJson(writer: JsonWriter, value_: ApiDiscountData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written; a null one appears as JSON null only when the writer serializes
        // nulls, and is dropped otherwise.
        writer.name("attributes")
        nullableApiDiscountAttributesAdapter.toJson(writer, value_.apiDiscountAttributes)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
