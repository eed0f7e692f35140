/*
 * Converts CreateFavouriteSkuRequestData to and from a JSON object keyed only by "attributes",
 * handing the nested value to an attributes adapter taken from the supplied Moshi. Reading walks
 * every key, keeps the value of "attributes" and skips the rest, then builds the data class.
 * Writing always emits exactly that one key. On read, an absent key and an explicit JSON null each
 * throw instead of yielding an object.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateFavouriteSkuRequestDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateFavouriteSkuRequestData>() {
    /**
     * selectName returns 0 for "attributes" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes")

    private val createFavouriteSkuRequestDataAttributesAdapter:
            JsonAdapter<CreateFavouriteSkuRequestDataAttributes> =
                    moshi.adapter<CreateFavouriteSkuRequestDataAttributes>(
                            CreateFavouriteSkuRequestDataAttributes::class.java,
                            emptySet(),
                            "attributes"
                    )

    override fun toString(): String {
        // Capacity 51 is the exact output length: 21 for the prefix, 29 for the class name, 1 for
        // the closing parenthesis.
        val sb = StringBuilder(51)
        sb.append("GeneratedJsonAdapter(").append("CreateFavouriteSkuRequestData").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): CreateFavouriteSkuRequestData {
        var attributes: CreateFavouriteSkuRequestDataAttributes? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "attributes" key overwrites the earlier value, so the last one wins.
                0 ->
                        attributes =
                                createFavouriteSkuRequestDataAttributesAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull(
                                                "attributes",
                                                "attributes",
                                                reader
                                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The key and its whole value, including any nested object, are both consumed
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with attributes still null only when the key never appeared, which gives
        // missingProperty rather than unexpectedNull.
        return CreateFavouriteSkuRequestData(
                attributes = attributes
                        ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(
            writer: JsonWriter,
            value_: CreateFavouriteSkuRequestData?
    ) {
        // A null value cannot be written directly; nullSafe() is needed to allow it.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("attributes")
        createFavouriteSkuRequestDataAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
