/*
 * Reads and writes RetrieveUnitSkuPricesRequestSkusInner as a JSON object with two required keys,
 * id and type, handing each value to a Moshi adapter obtained once in the constructor. fromJson
 * matches key names against options and collects the values into locals. It builds the object only
 * after the whole JSON object has been consumed. toJson writes both keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetrieveUnitSkuPricesRequestSkusInnerJsonAdapter(moshi: Moshi) : JsonAdapter<RetrieveUnitSkuPricesRequestSkusInner>() {

    /**
     * Position here is what selectName returns: "id" gives 0 and "type" gives 1, matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<RetrieveUnitSkuPricesRequestSkusInner.Type> =
        moshi.adapter(RetrieveUnitSkuPricesRequestSkusInner.Type::class.java, emptySet(), "type")

    override fun toString(): String =
        buildString(59) { append("GeneratedJsonAdapter(RetrieveUnitSkuPricesRequestSkusInner)") }

    override fun fromJson(reader: JsonReader): RetrieveUnitSkuPricesRequestSkusInner {
        var id: kotlin.Int? = null
        var type: RetrieveUnitSkuPricesRequestSkusInner.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here through unexpectedNull, while an absent key
                    // is caught later by missingProperty; if a key is repeated, the last value
                    // wins.
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type =
                        typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RetrieveUnitSkuPricesRequestSkusInner(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveUnitSkuPricesRequestSkusInner?) {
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
