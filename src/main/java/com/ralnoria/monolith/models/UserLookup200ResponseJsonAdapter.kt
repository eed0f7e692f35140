/*
 * Reads and writes UserLookup200Response as an object with a single required data key. The nested
 * object is handed to the UserLookup200ResponseData adapter obtained from Moshi.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [UserLookup200Response].
 */
class UserLookup200ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserLookup200Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * This is resolved through Moshi, so it is whichever adapter Moshi supplies for the nested
     * type.
     */
    private val userLookup200ResponseDataAdapter: JsonAdapter<UserLookup200ResponseData> =
        moshi.adapter(UserLookup200ResponseData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(UserLookup200Response)"

    override fun fromJson(reader: JsonReader): UserLookup200Response {
        var data_: UserLookup200ResponseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for data fails at once, while unknown keys are skipped together with
                // their values.
                0 -> data_ = userLookup200ResponseDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing data key fails here, after the whole object has been consumed, so data is
        // never null in the result.
        return UserLookup200Response(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserLookup200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        userLookup200ResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
