/*
 * Reads and writes one SKU entry as a JSON object with an int "id" and a "type" string. Moshi
 * supplies both field adapters at construction. fromJson collects the fields by name in any order
 * and skips unknown names. It builds the entry only after the object ends. toJson always writes id
 * first, then type.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetrieveUnitSkuPrices20230703RequestSkusInnerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RetrieveUnitSkuPrices20230703RequestSkusInner>() {
    /**
     * selectName returns 0 for "id", 1 for "type" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Moshi's enum adapter matches the Json names of Type, so a string outside them fails the
     * read.
     */
    private val typeAdapter:
            JsonAdapter<RetrieveUnitSkuPrices20230703RequestSkusInner.Type> =
        moshi.adapter(
            RetrieveUnitSkuPrices20230703RequestSkusInner.Type::class.java,
            emptySet(),
            "type",
        )

    override fun toString(): String =
        buildString(67) {
            append("GeneratedJsonAdapter(")
            append("RetrieveUnitSkuPrices20230703RequestSkusInner")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): RetrieveUnitSkuPrices20230703RequestSkusInner {
        // These nullable holders record whether each field was seen, and a repeated name
        // overwrites the earlier value.
        var id: Int? = null
        var type: RetrieveUnitSkuPrices20230703RequestSkusInner.Type? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here instead of leaving the field unset.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type =
                    typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()

        // The fields are checked one by one, so when both are missing the error names id.
        return RetrieveUnitSkuPrices20230703RequestSkusInner(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: RetrieveUnitSkuPrices20230703RequestSkusInner?,
    ): Unit {
        // A null value throws, so callers must wrap the adapter with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("type")
        typeAdapter.toJson(writer, value_.type)

        writer.endObject()
    }
}
