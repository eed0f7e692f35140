/*
 * Converts ProductV3Attributes to and from a JSON object with the keys duration, frequency and
 * lily_free. fromJson reads the keys in any order into nullable locals and builds the object only
 * once the whole JSON object has been read. toJson writes all three keys in a fixed order. Both
 * directions pass the scalar values to adapters taken from the Moshi instance given to the
 * constructor.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductV3AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductV3Attributes>() {
    /**
     * The position of each name in this list is the case number matched in fromJson, so reordering
     * the list means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration",
            "frequency", "lily_free")

    /**
     * Shared by both duration and frequency.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "duration")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "lilyFree")

    /**
     * The capacity of 41 is the exact length: 21 characters of prefix, 19 of class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ProductV3Attributes").append(')') }

    override fun fromJson(reader: JsonReader): ProductV3Attributes {
        // Null here means the key has not been seen yet, and a repeated key overwrites the earlier
        // value.
        var duration: Int? = null
        var frequency: Int? = null
        var lilyFree: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                1 -> frequency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency",
                        "frequency", reader)
                2 -> lilyFree = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lilyFree",
                        "lily_free", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input fails here instead of taking a default, so all three keys
        // are required.
        return ProductV3Attributes(
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
                lilyFree = lilyFree ?: throw Util.missingProperty("lilyFree", "lily_free", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductV3Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("frequency")
        intAdapter.toJson(writer, value_.frequency)
        writer.name("lily_free")
        booleanAdapter.toJson(writer, value_.lilyFree)
        writer.endObject()
    }
}
