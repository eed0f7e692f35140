/*
 * Converts CreateFavouriteSkuRequest to and from a JSON object with a single required "data" key.
 * The nested value is read and written by the CreateFavouriteSkuRequestData adapter resolved from
 * Moshi. Reading skips unknown keys, keeps the last "data" value seen, and throws if the key is
 * absent or null. Writing always emits "data" and rejects a null request.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateFavouriteSkuRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateFavouriteSkuRequest>() {
    /**
     * Index 0 of these options corresponds to "data"; unmatched keys yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val createFavouriteSkuRequestDataAdapter:
            JsonAdapter<CreateFavouriteSkuRequestData> =
                    moshi.adapter<CreateFavouriteSkuRequestData>(
                            CreateFavouriteSkuRequestData::class.java,
                            emptySet(),
                            "data"
                    )

    override fun toString(): String {
        // 47 = 21-character prefix + 25-character class name + 1 closing parenthesis.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("CreateFavouriteSkuRequest").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): CreateFavouriteSkuRequest {
        var data_: CreateFavouriteSkuRequestData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "data" throws unexpectedNull, naming the property
                // data_ and the JSON key data.
                0 ->
                        data_ =
                                createFavouriteSkuRequestDataAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull(
                                                "data_",
                                                "data",
                                                reader
                                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only an absent "data" key reaches this throw, because a null value already failed inside
        // the loop.
        return CreateFavouriteSkuRequest(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(
            writer: JsonWriter,
            value_: CreateFavouriteSkuRequest?
    ) {
        // Throws here unless the caller wraps this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        createFavouriteSkuRequestDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
