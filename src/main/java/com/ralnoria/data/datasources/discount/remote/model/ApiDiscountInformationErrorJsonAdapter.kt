/*
 * Converts the error body of a discount code request, an object with one "errors" key holding a
 * list, to and from ApiDiscountInformationError. Each list element goes to whatever adapter the
 * Moshi instance resolves for ApiDiscountErrorData, and every other key is skipped.
 */
package com.ralnoria.data.datasources.discount.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiDiscountInformationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDiscountInformationError>() {
    override fun toString(): String = "GeneratedJsonAdapter(ApiDiscountInformationError)"

    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    private val nullableListOfApiDiscountErrorDataAdapter: JsonAdapter<List<ApiDiscountErrorData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiDiscountErrorData::class.java),
            emptySet(), "errors")

    override fun fromJson(reader: JsonReader): ApiDiscountInformationError {
        var errors: List<ApiDiscountErrorData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null gives a null list and [] gives an empty one. A missing key also
                // leaves the list null.
                0 -> errors = nullableListOfApiDiscountErrorDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiDiscountInformationError(errors = errors)
    }

    override fun toJson(writer: JsonWriter, value_: ApiDiscountInformationError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        // A null list is still passed to the list adapter rather than skipped, so the writer's
        // null setting decides whether "errors" appears.
        nullableListOfApiDiscountErrorDataAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
