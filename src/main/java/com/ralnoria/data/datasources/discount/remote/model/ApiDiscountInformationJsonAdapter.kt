/*
 * Converts the discount code document to and from ApiDiscountInformation; "data" is the only key
 * it reads. The value under "data" is delegated to the adapter Moshi resolves for ApiDiscountData,
 * so its shape is decided there, and any other key is dropped.
 */
package com.ralnoria.data.datasources.discount.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiDiscountInformationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDiscountInformation>() {
    override fun toString(): String = "GeneratedJsonAdapter(ApiDiscountInformation)"

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableApiDiscountDataAdapter: JsonAdapter<ApiDiscountData?> =
        moshi.adapter(ApiDiscountData::class.java, emptySet(), "apiDiscountData")

    override fun fromJson(reader: JsonReader): ApiDiscountInformation {
        var apiDiscountData: ApiDiscountData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent "data" key and "data":null both leave apiDiscountData null, so callers
                // cannot tell the two apart.
                0 -> apiDiscountData = nullableApiDiscountDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiDiscountInformation(apiDiscountData = apiDiscountData)
    }

    override fun toJson(writer: JsonWriter, value_: ApiDiscountInformation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // Only the outer value has to be non-null; a null apiDiscountData is still handed to the
        // child adapter.
        nullableApiDiscountDataAdapter.toJson(writer, value_.apiDiscountData)
        writer.endObject()
    }
}
